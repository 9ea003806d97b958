/*
 * One-shot payment events; PaymentResult carries the outcome and the status screen's config.
 */
package com.garririx.searchimage.presentation.main.vk.payment

import com.garririx.searchimage.presentation.general.PaymentStatusFragment

sealed interface VkSearchPaymentEffect {
    data class PaymentResult(
        val isSuccess: Boolean,
        val config: PaymentStatusFragment.Config
    ) : VkSearchPaymentEffect
}
