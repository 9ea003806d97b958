/*
 * Gathers premium search actions: reading subscription status, uploading images to the backend,
 * and paying through either the cloud payment manager or the purchase manager, each with a regular
 * and a discount option. Uploads return the backend Result unchanged, and only loadImage also
 * reports success to analytics. Constructing an instance calls getProducts, so that request
 * precedes any price text read here.
 */
package com.garririx.searchimage.domain.interactor.premium

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.data.manager.CloudPaymentManager
import com.garririx.searchimage.data.manager.PurchaseManager
import com.garririx.searchimage.data.network.BackEndApi
import com.garririx.searchimage.domain.entity.network.uploadresponse.UploadResponse
import com.garririx.searchimage.domain.repository.SubscriptionRepository
import com.revenuecat.purchases.PurchasesError

import java.lang.ref.WeakReference

import okhttp3.RequestBody

class PremiumSearchPaymentInteractor(
    private val cloudPaymentManager: CloudPaymentManager,
    private val purchaseManager: PurchaseManager,
    private val subscriptionRepository: SubscriptionRepository,
    private val backEndApi: BackEndApi,
    private val analytics: Analytics,
) {

    init {
        purchaseManager.getProducts()
    }

    /**
     * Reads the repository's stored subscription rather than calling checkSubscription.
     */
    fun hasSubscription() : Boolean {
        return subscriptionRepository.getSubscription().isActive
    }

    /**
     * Sends no analytics event, and its return type allows a null response on success.
     */
    suspend fun loadStandartImage(body: RequestBody) : Result<UploadResponse?> {
        return backEndApi.uploadImage(body)
    }

    /**
     * Analytics is sent only for a successful upload; a failed Result is returned unchanged.
     */
    suspend fun loadImage(body: RequestBody) : Result<UploadResponse> {
        val result = backEndApi.uploadImage(body)
        if (result.isSuccess) {
            analytics.sendPremiumImage()
        }
        return result
    }

    /**
     * Registers the fragment and callbacks with the cloud payment manager. onSuccess is wrapped in
     * a lambda, while onFailure with its Int code is passed through directly.
     */
    fun init(
        fragmentHolder: WeakReference<Fragment>,
        onSuccess: () -> Unit,
        onFailure: (Int) -> Unit
    ) {
        cloudPaymentManager.init(
            fragmentHolder,
            { onSuccess.invoke() },
            onFailure
        )
    }

    /**
     * Takes no callbacks of its own, unlike the purchase-manager payment methods.
     */
    fun payWithCloudManager() {
        cloudPaymentManager.buyPremiumSearch()
    }

    fun payWithCloudManagerDiscount() {
        cloudPaymentManager.buyPremiumSearchDiscount()
    }

    /**
     * Passes the activity reference and both callbacks straight to the purchase manager; failures
     * arrive as PurchasesError.
     */
    fun payDiscountWithPurchase(
        activityHolder: WeakReference<AppCompatActivity>,
        onSuccess: () -> Unit,
        onFailure: (PurchasesError) -> Unit
    ) {
        purchaseManager.buyPremiumSearchDiscount(activityHolder, onSuccess, onFailure)
    }

    fun payWithPurchase(
        activityHolder: WeakReference<AppCompatActivity>,
        onSuccess: () -> Unit,
        onFailure: (PurchasesError) -> Unit
    ) = purchaseManager.buyPremiumSearch(activityHolder, onSuccess, onFailure)

    /**
     * Both price texts come from the purchase manager, whose getProducts ran in the init block.
     */
    fun getPremiumSearchPriceText() = purchaseManager.getPremiumSearchPriceText()

    fun getPremiumSearchDiscountPriceText() = purchaseManager.getPremiumSearchDiscountPriceText()

}
