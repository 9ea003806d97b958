/*
 * True only for MONTH and HALF_YEAR; new constants default to inactive.
 */
@file:JvmName("SubscriptionEnumKt")

package com.garririx.searchimage.domain.entity.enums

val SubscriptionEnum.isActive: Boolean
    get() = this == SubscriptionEnum.MONTH || this == SubscriptionEnum.HALF_YEAR
