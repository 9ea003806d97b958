/*
 * Holds the menu screen's display values. Its defaults describe an inactive subscription, using
 * resource ids for the images, the texts and the button background.
 */
package com.garririx.searchimage.presentation.main.menu

import com.garririx.searchimage.R

data class MenuState(
    val isSubscriptionActive: Boolean = false,
    val buttonText: String = "",
    val accountId: String = "",
    val buttonDrawableRes: Int = R.drawable.bg_rounded_gradient_pink_4,
    val subscriptionImage: Int = R.drawable.im_lighting_80,
    val subscriptionStatus: Int = R.string.home_subscription_inactive,
    val subscriptionDescription: Int = R.string.home_subscription_inactive_description
)
