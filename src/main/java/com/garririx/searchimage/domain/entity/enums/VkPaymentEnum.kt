/*
 * Lists purchasable packs, each pairing a product id string with a count and two string resource
 * ids for its discount and count labels.
 */
package com.garririx.searchimage.domain.entity.enums

import com.garririx.searchimage.R

/**
 * discount is a string resource id, not a numeric percentage, so it can't be used in price
 * arithmetic.
 */
enum class VkPaymentEnum(
    val productId: String,
    val count: Int,
    val discount: Int,
    val countString: Int
) {
    Item1(productId = "com.garririx.searchimage.item1", count = 1, discount = R.string.vk_search_payment_sale_65, countString = R.string.vk_search_payment_one_request),
    Item5(productId = "com.garririx.searchimage.item5", count = 5, discount = R.string.vk_search_payment_saving_20, countString = R.string.vk_search_payment_five_request),
    Item10(productId = "com.garririx.searchimage.item10", count = 10, discount = R.string.vk_search_payment_saving_35, countString = R.string.vk_search_payment_requests_10),
    Item15(productId = "com.garririx.searchimage.item15", count = 15, discount = R.string.vk_search_payment_savings_50, countString = R.string.vk_search_payment_requests_15),
}
