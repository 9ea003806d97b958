/*
 * Subscription states; isActive treats every state except NONE as active.
 */
package com.garririx.searchimage.domain.entity.enums

enum class SubscriptionEnum {
    NONE, MONTH, HALF_YEAR
}
