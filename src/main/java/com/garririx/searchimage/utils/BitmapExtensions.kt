/*
 * Saves a bitmap as a PNG file in the app's cache, or encodes it as JPEG text. Both compress into
 * an in-memory buffer first, then write or encode that buffer as a whole.
 */
package com.garririx.searchimage.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

fun Bitmap.toFile(context: Context): File {
    // The name is the current time in milliseconds plus "-photo.png"; the caller owns the file,
    // and nothing here deletes it.
    val file = File(context.cacheDir, "${System.currentTimeMillis()}-photo.png")
    file.createNewFile()
    ByteArrayOutputStream().run {
        // PNG is lossless, so the quality argument 0 is ignored.
        compress(Bitmap.CompressFormat.PNG, 0, this)
        val byteArray = toByteArray()
        // use closes the stream even when write throws, and the exception then reaches the caller.
        FileOutputStream(file).use {
            it.write(byteArray)
            it.flush()
        }
    }
    return file
}

fun Bitmap.toBase64(): String {
    // JPEG keeps no alpha channel, and the whole image is held in memory before encoding.
    return ByteArrayOutputStream().let {
        // Quality 100 is the highest JPEG setting and gives the largest output.
        compress(
            Bitmap.CompressFormat.JPEG,
            100,
            it
        )
        it.toByteArray().toBase64()
    }
}
