/*
 * Describes the subscription screen's two states: loading, or a result holding button text, month
 * and half-year prices, and list items.
 */
package com.garririx.searchimage.presentation.subscription

import com.garririx.searchimage.presentation.subscription.adapter.SubscriptionAdapter

sealed interface SubscriptionState {

    object Loading : SubscriptionState

    data class Result(
        val buttonText: Int,
        val monthPrice: String,
        val halfYearPrice: String,
        val list: List<SubscriptionAdapter.ItemData>
    ) : SubscriptionState
}
