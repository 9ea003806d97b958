/*
 * Holds the content of the home subscription card. The defaults describe an inactive subscription
 * with empty button text, and the resource ids are passed straight to MainFragment's setters.
 */
package com.garririx.searchimage.presentation.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garririx.searchimage.R

data class MainState(
    val isSubscriptionActive: Boolean = false,
    val buttonText: String = "",
    val buttonDrawableRes: Int = R.drawable.bg_rounded_gradient_pink_4,
    @DrawableRes
    val subscriptionImage: Int = R.drawable.im_lighting_80,
    @StringRes
    val subscriptionStatus: Int = R.string.home_subscription_inactive,
    @StringRes
    val subscriptionDescription: Int = R.string.home_subscription_inactive_description
)
