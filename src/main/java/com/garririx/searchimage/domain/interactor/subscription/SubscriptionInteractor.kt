/*
 * Collects the subscription purchase operations in one place and passes each call on without logic
 * of its own. getProducts starts a fetch on the purchase manager, and getProductList returns that
 * manager's flow of products. Purchases go one of two ways. The cloud payment manager gets its
 * fragment and callbacks through initCloudPayment. The repository takes an activity reference with
 * success and PurchasesError callbacks.
 */
package com.garririx.searchimage.domain.interactor.subscription

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.data.manager.CloudPaymentManager
import com.garririx.searchimage.data.manager.PurchaseManager
import com.garririx.searchimage.domain.entity.enums.SubscriptionEnum
import com.garririx.searchimage.domain.entity.subscription.SubscriptionData
import com.garririx.searchimage.domain.entity.subscription.SubscriptionProductData
import com.garririx.searchimage.domain.repository.SubscriptionRepository
import com.revenuecat.purchases.PurchasesError

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableSharedFlow

class SubscriptionInteractor(
    private val purchaseManager: PurchaseManager,
    private val cloudPaymentManager: CloudPaymentManager,
    private val repository: SubscriptionRepository,
    private val analytics: Analytics
) {
    fun getProducts() {
        purchaseManager.getProducts()
    }

    /**
     * The manager's mutable flow is returned as it is, so callers can also emit into it.
     */
    fun getProductList(): MutableSharedFlow<List<SubscriptionProductData>> = purchaseManager.subscriptionItems
    fun buyMonthPremiumCloudPayment() {
        cloudPaymentManager.buyMonthPremium()
    }

    fun buyTrialPremiumCloudPayment() {

        cloudPaymentManager.buyTrialPremium()
    }

    fun buyHalfYearPremiumCloudPayment() {

        cloudPaymentManager.buyHalfYearPremium()
    }

    fun pay(
        payment: SubscriptionEnum,
        activity: WeakReference<AppCompatActivity>,
        onSuccess: () -> Unit,
        onFailure: (PurchasesError) -> Unit
    ) {
        // Only MONTH is sent to buyMonth. Every other SubscriptionEnum value falls through to
        // buySixMonth.
        when (payment) {
            SubscriptionEnum.MONTH -> repository.buyMonth(activity, onSuccess, onFailure)
            else -> repository.buySixMonth(
                activity,
                onSuccess,
                onFailure
            )
        }
    }

    fun getSubscriptionData(): SubscriptionData = repository.getSubscription()
    fun initCloudPayment(
        fragment: WeakReference<Fragment>,
        onSuccess: () -> Unit,
        onFailure: (Int) -> Unit
    ) {
        // onSuccess is wrapped in a new lambda, while the fragment reference and failure callback
        // are passed on unchanged.
        cloudPaymentManager.init(fragment, { onSuccess() }, onFailure)
    }
}
