/*
 * Describes subscription access for callers. getSubscriptionState streams SubscriptionData
 * updates, and getSubscription returns the current value. The two purchase calls report their
 * outcome through success or PurchasesError callbacks. The two suspending calls take a
 * subscription id: one returns a Result and the other returns nothing.
 */
package com.garririx.searchimage.domain.repository

import androidx.appcompat.app.AppCompatActivity
import com.garririx.searchimage.domain.entity.subscription.SubscriptionData
import com.garririx.searchimage.domain.entity.subscription.SubscriptionResponse
import com.revenuecat.purchases.PurchasesError
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.SharedFlow

interface SubscriptionRepository {
    fun getSubscriptionState(): SharedFlow<SubscriptionData>

    fun getSubscription(): SubscriptionData

    /**
     * The activity is held weakly, so an implementation has to cope with it being cleared before
     * the purchase screen opens.
     */
    fun buyMonth(
        activity: WeakReference<AppCompatActivity>,
        onSuccess: () -> Unit,
        onFailure: (error: PurchasesError) -> Unit
    )

    fun buySixMonth(
        activity: WeakReference<AppCompatActivity>,
        onSuccess: () -> Unit,
        onFailure: (error: PurchasesError) -> Unit
    )

    fun restore()

    suspend fun getSubscriptionInfo(id: String): Result<SubscriptionResponse>

    suspend fun checkSubscription(id: String)
}
