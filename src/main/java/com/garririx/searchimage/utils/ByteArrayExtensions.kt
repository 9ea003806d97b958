/*
 * Encodes raw bytes as Base64 text using Bouncy Castle.
 */
package com.garririx.searchimage.utils

import org.bouncycastle.util.encoders.Base64

fun ByteArray.toBase64(): String =
    Base64.toBase64String(this)
