/*
 * Multiplies an integer by the screen density. For example, 3 at density 1.5 gives 4.5, or 4 after
 * truncation.
 */
package com.garririx.searchimage.utils

import android.content.Context

fun Int.toDp(context: Context): Float = this * context.resources.displayMetrics.density

fun Int.toDpInInt(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()
