/*
 * Extension helpers for Android views: visibility setters that skip unchanged writes, single-side
 * padding setters, a click throttle, and padding sized to the system bar heights.
 */
package com.garririx.searchimage.utils

import android.view.View

fun View.makeVisible() { if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE }

fun View.makeInvisible() { if (this.visibility != View.INVISIBLE) this.visibility = View.INVISIBLE }

fun View.makeGone() { if (this.visibility != View.GONE) this.visibility = View.GONE }

fun View.setPaddingStart(padding: Int) = setPadding(padding, this.paddingTop, this.paddingEnd, this.paddingBottom)

private const val DEFAULT_DURATION = 700
// Ignores clicks that arrive within DEFAULT_DURATION ms of the last handled one.
fun View.safeClickListener(actionClick: () -> Unit) {
    // Each safeClickListener call gets its own timestamp, starting at 0, so the first click always
    // passes; with clicks at 1000 and 1700 ms, the second is dropped because 700 is not greater
    // than 700.
    var time: Long = 0

    setOnClickListener {
        if (System.currentTimeMillis() - time > DEFAULT_DURATION) {
            time = System.currentTimeMillis()

            actionClick.invoke()
        }
    }
}

fun View.setPaddingBottom(paddingBottom: Int) = setPadding(this.paddingStart, this.paddingTop, this.paddingRight, paddingBottom)
fun View.setPaddingTop(paddingTop: Int) = setPadding(this.paddingLeft, paddingTop, this.paddingRight, this.paddingBottom)

fun View.addNavigationBarPadding() {
    // getIdentifier returns 0 when the name is absent, and getDimensionPixelSize then throws
    // Resources.NotFoundException.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

    // The old bottom padding is replaced, not added to, so repeat calls give the same result.
    this.setPaddingBottom(resources.getDimensionPixelSize(resourceId))
}

fun View.addStatusBarPadding() {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

    this.setPaddingTop(resources.getDimensionPixelSize(resourceId))
}
