/*
 * Loads any Glide-accepted source into an ImageView, caching both the original and the transformed
 * images on disk. The variants differ only in the transformation (center crop, fit center or
 * circle crop) and in whether the target size comes from the view's current width and height or
 * from the caller.
 */
package com.garririx.searchimage.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

fun ImageView.loadImage(
    image: Any?
) {
    Glide.with(context)
        .load(image)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .override(this.width, this.height)
        .into(this)
}

fun ImageView.loadImageSavingHeight(
    image: Any?,
    width: Int,
    height: Int
) {
    Glide.with(context)
        .load(image)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .override(width, height)
        .into(this)
}

/**
 * fitCenter scales the whole image to fit inside the bounds instead of cropping it.
 */
fun ImageView.loadImageSavingWidth(
    image: Any?
) {
    Glide.with(context)
        .load(image)
        .fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .override(this.width, this.height)
        .into(this)
}

fun ImageView.loadCircleImage(
    image: Any?
) {
    Glide.with(context)
        .load(image)
        .circleCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .override(this.width, this.height)
        .into(this)
}
