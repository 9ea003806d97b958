/*
 * Holds a subscription's state; apart from isActive, every field defaults to no plan, no trial and
 * zero remaining days.
 */
package com.garririx.searchimage.domain.entity.subscription

import com.garririx.searchimage.domain.entity.enums.SubscriptionEnum

data class SubscriptionData(
    val isActive: Boolean,
    val `enum`: SubscriptionEnum = SubscriptionEnum.NONE,
    val remainingDays: Int = 0,
    val isTrialActive: Boolean = false,
    val isTrialExpired: Boolean = false,
)
