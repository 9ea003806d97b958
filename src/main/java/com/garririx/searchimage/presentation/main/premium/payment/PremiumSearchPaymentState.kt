/*
 * A closed set of states: two loading objects without data, or content with a subscription flag
 * and two texts.
 */
package com.garririx.searchimage.presentation.main.premium.payment

sealed interface PremiumSearchPaymentState {

    object Loading : PremiumSearchPaymentState

    object LoadingPayment : PremiumSearchPaymentState

    /**
     * Defaults mean no subscription and empty texts.
     */
    data class Content(
        val hasSubscription: Boolean = false,
        val subtitle: String = "",
        val discountText: String = ""
    ) : PremiumSearchPaymentState
}
