/*
 * Pairs a subscription kind with its price, held as a string rather than a number.
 */
package com.garririx.searchimage.domain.entity.subscription

import com.garririx.searchimage.domain.entity.enums.SubscriptionEnum

data class SubscriptionProductData(
    val `enum`: SubscriptionEnum,
    val price: String,
)
