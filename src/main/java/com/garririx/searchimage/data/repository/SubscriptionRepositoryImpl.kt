/*
 * Keeps one SubscriptionData snapshot and publishes it through a state flow, filling it from two
 * sources: purchase results from PurchaseManager and account info from CloudPaymentsApi. Purchases
 * and restore go through PurchaseManager callbacks that store the data they receive.
 * getSubscriptionInfo stores the network answer alone, while checkSubscription merges both
 * sources, preferring any true flag and the first positive day count. Every write goes through
 * setSubscriptionData, so the field read by getSubscription and the flow stay in step.
 */
package com.garririx.searchimage.data.repository

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.garririx.searchimage.data.manager.CloudPaymentManager
import com.garririx.searchimage.data.manager.PurchaseManager
import com.garririx.searchimage.data.network.CloudPaymentsApi
import com.garririx.searchimage.domain.entity.subscription.SubscriptionData
import com.garririx.searchimage.domain.entity.subscription.SubscriptionResponse
import com.garririx.searchimage.domain.repository.SubscriptionRepository
import com.revenuecat.purchases.PurchasesError
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

class SubscriptionRepositoryImpl(
    private val purchaseManager: PurchaseManager,
    private val cloudPaymentManager: CloudPaymentManager,
    private val cloudPaymentsApi: CloudPaymentsApi,
) : SubscriptionRepository {
    /**
     * Starts inactive, so until a check, restore or purchase reports back, both getSubscription
     * and the flow say not subscribed.
     */
    private var subscriptionData: SubscriptionData = SubscriptionData(isActive = false)

    private val _state: MutableStateFlow<SubscriptionData> = MutableStateFlow(subscriptionData)

    /**
     * Exposed read-only; because it wraps a StateFlow, new collectors get the latest snapshot at
     * once, and an equal value written again is not re-emitted.
     */
    override fun getSubscriptionState(): SharedFlow<SubscriptionData> = _state.asSharedFlow()

    override fun getSubscription(): SubscriptionData {
        return subscriptionData
    }

    /**
     * Sole writer of the field; it assigns first and then pushes the same object into the flow, so
     * a collector that calls getSubscription sees the new value.
     */
    private fun setSubscriptionData(value: SubscriptionData) {
        subscriptionData = value
        this._state.update {
            subscriptionData
        }
    }

    override fun buyMonth(
        activity: WeakReference<AppCompatActivity>,
        onSuccess: () -> Unit,
        onFailure: (PurchasesError) -> Unit
    ) {
        // On success the returned data replaces the snapshot before the caller's onSuccess runs; a
        // failure passes the PurchasesError straight through and leaves the state unchanged.
        purchaseManager.buyMonthSubscription(
            activity,
            onSuccess = {
                setSubscriptionData(it)
                _state.update { subscriptionData }
                onSuccess.invoke()
            },
            onFailure = onFailure::invoke
        )
    }

    override fun buySixMonth(
        activity: WeakReference<AppCompatActivity>,
        onSuccess: () -> Unit,
        onFailure: (PurchasesError) -> Unit
    ) {
        // Unlike buyMonth, onSuccess runs before the new data is stored, so getSubscription called
        // inside that callback still returns the previous snapshot.
        purchaseManager.buySixMonthSubscription(
            activity,
            onSuccess = {
                onSuccess()
                setSubscriptionData(it)
                _state.update { subscriptionData }
            },
            onFailure = onFailure::invoke
        )
    }

    override fun restore() {
        // The snapshot changes only when PurchaseManager calls back with data.
        purchaseManager.restore {
            setSubscriptionData(it)
            _state.update { subscriptionData }
        }

    }

    /**
     * Replaces the whole snapshot with the server answer; a missing data object yields inactive,
     * zero days and both trial flags false. The Result is returned unchanged, and a failure leaves
     * the state as it was.
     */
    override suspend fun getSubscriptionInfo(id: String): Result<SubscriptionResponse> {
        return cloudPaymentsApi.getSubscriptionInfo(id).onSuccess { response ->
            setSubscriptionData(
                SubscriptionData(
                    isActive = response.data?.isSubscriptionActive ?: false,
                    remainingDays = response.data?.remainingDays ?: 0,
                    isTrialActive = response.data?.isTrialActive ?: false,
                    isTrialExpired = response.data?.isTrialExpired ?: false,
                )
            )
            _state.update { subscriptionData }
        }
    }

    override suspend fun checkSubscription(id: String) {
        // A failed call becomes null, so every CloudPayments flag below falls back to false and
        // the Play data alone decides.
        val res = cloudPaymentsApi.getSubscriptionInfo(id).getOrNull()

        Log.d("SubscriptionRepos", "checkSubscription: $res")

        val cpIsActive = res?.data?.isSubscriptionActive ?: false
        val cpIsTrial = res?.data?.isTrialActive ?: false
        val cpTrialExpired = res?.data?.isTrialExpired ?: false

        // The merge runs inside PurchaseManager's callback, so the snapshot updates only when that
        // callback fires, possibly after this suspend function has returned.
        purchaseManager.checkSubscription { gpData ->

            val isActive = getFirstTrue(cpIsActive, gpData.isActive)
            val isTrial = getFirstTrue(cpIsTrial, gpData.isTrialActive)
            val cpTrialExpiredVal = getFirstTrue(cpTrialExpired, gpData.isTrialExpired)
            // The first positive count wins, CloudPayments before Play: 0 and 12 give 12, 5 and 12
            // give 5, null and null give 0.
            val remainingDaysValue =
                res?.data?.remainingDays?.takeIf { it > 0 }
                    ?: gpData.remainingDays?.takeIf { it > 0 }
                    ?: 0

            // copy keeps every other field from the Play data and overrides only the four merged
            // ones.
            setSubscriptionData(
                gpData.copy(
                    isActive = isActive,
                    isTrialActive = isTrial,
                    isTrialExpired = cpTrialExpiredVal,
                    remainingDays = remainingDaysValue
                )
            )

            _state.update { subscriptionData }
        }
    }

    /**
     * Acts as a logical OR: true if either argument is true, otherwise false.
     */
    private fun getFirstTrue(val1: Boolean, val2: Boolean): Boolean {
        return when {
            val1 -> val1
            val2 -> val2
            else -> false
        }
    }


}
