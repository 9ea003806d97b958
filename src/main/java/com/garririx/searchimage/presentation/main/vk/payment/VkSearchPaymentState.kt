/*
 * Lists the screen states of the VK search payment screen: loading, the RU payment error, or the
 * package list.
 */
package com.garririx.searchimage.presentation.main.vk.payment

import com.garririx.searchimage.presentation.main.vk.payment.adapter.VkPaymentAdapter

sealed interface VkSearchPaymentState {
    object Loading : VkSearchPaymentState
    object RuPaymentError : VkSearchPaymentState
    data class Result(val list: List<VkPaymentAdapter.PaymentItem>) : VkSearchPaymentState
}
