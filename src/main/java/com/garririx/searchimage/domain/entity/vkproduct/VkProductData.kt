/*
 * Pairs a VK payment option with its price, kept as text.
 */
package com.garririx.searchimage.domain.entity.vkproduct

import com.garririx.searchimage.domain.entity.enums.VkPaymentEnum

data class VkProductData(
    val paymentEnum: VkPaymentEnum,
    val price: String
)
