/*
 * Counts a subscription as usable when either the trial flag or the paid active flag is set.
 */
@file:JvmName("SubscriptionDataKt")

package com.garririx.searchimage.domain.entity.subscription

fun SubscriptionData.isSubscriptionActive(): Boolean =
    this.isTrialActive || this.isActive
