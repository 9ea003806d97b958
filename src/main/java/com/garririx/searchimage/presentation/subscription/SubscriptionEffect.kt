/*
 * Defines the closed set of effects the subscription presentation can emit: go to the next screen,
 * show a payment-unavailable config, report a payment result with a status config, or show a text
 * message.
 */
package com.garririx.searchimage.presentation.subscription

import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.general.PaymentUnavailableFragment

/**
 * Because the interface is sealed, a when over these cases can be exhaustive without an else
 * branch.
 */
sealed interface SubscriptionEffect {

    object NextScreen : SubscriptionEffect

    data class RuErrorStub(val config: PaymentUnavailableFragment.Config) : SubscriptionEffect

    data class PaymentResult(val isSuccess: Boolean, val config: PaymentStatusFragment.Config) :
        SubscriptionEffect

    data class MessageEffect(val message: String) : SubscriptionEffect
}
