/*
 * Five payment item kinds, NONE among them, carrying no extra data.
 */
package com.garririx.searchimage.domain.entity.enums

enum class CloudPaymentItems {
    HALF_YEAR,
    MONTH,
    TRIAL,
    VK,
    NONE
}
