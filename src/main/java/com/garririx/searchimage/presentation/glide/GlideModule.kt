/*
 * Subclasses AppGlideModule without overrides, so Glide's default configuration applies.
 */
package com.garririx.searchimage.presentation.glide

import com.bumptech.glide.module.AppGlideModule

class GlideModule : AppGlideModule()
