// Stand-in for RevenueCat's Purchases SDK (not rebuilt: billing): the calls the app makes, answered by StoreStandIn, unpaid unless a test approves.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import java.util.UUID

class Purchases private constructor(val appUserID: String) {
    companion object {
        var debugLogsEnabled = false

        @Volatile
        private var instance: Purchases? = null

        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        /** Without an app user id the user is anonymous, with an id of its own. */
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(
                configuration.appUserID?.takeIf { it.isNotBlank() }
                    ?: "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")
            ).also { instance = it }
    }
}

class PurchasesConfiguration private constructor(val appUserID: String?) {
    /**
     * The context and API key are ignored here, while RevenueCat's builder uses them to reach its
     * back end.
     */
    class Builder(context: Context, apiKey: String) {
        private var appUserID: String? = null

        fun appUserID(appUserID: String?) = apply { this.appUserID = appUserID }

        fun build() = PurchasesConfiguration(appUserID)
    }
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

private val ON_ERROR_STUB: (PurchasesError) -> Unit = {}
private val ON_PURCHASE_ERROR_STUB: (PurchasesError, Boolean) -> Unit = { _, _ -> }

/**
 * Calls onSuccess at once, on the caller's thread, with the local catalogue and never calls
 * onError; RevenueCat fetches offerings over the network and can fail.
 */
fun Purchases.getOfferingsWith(
    onError: (error: PurchasesError) -> Unit = ON_ERROR_STUB,
    onSuccess: (offerings: Offerings) -> Unit,
) = onSuccess(StoreStandIn.offerings())

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit = ON_PURCHASE_ERROR_STUB,
    onSuccess: (purchase: StoreTransaction, customerInfo: CustomerInfo) -> Unit,
) = StoreStandIn.purchase(packageToPurchase, onError, onSuccess)

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit = ON_PURCHASE_ERROR_STUB,
    onSuccess: (purchase: StoreTransaction?, customerInfo: CustomerInfo) -> Unit,
) = StoreStandIn.purchase(purchaseParams.packageToPurchase, onError, onSuccess)

fun Purchases.getCustomerInfoWith(
    onError: (error: PurchasesError) -> Unit = ON_ERROR_STUB,
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) = onSuccess(StoreStandIn.customerInfo())

/** Restoring finds what the store holds, which is what customer info already shows. */
fun Purchases.restorePurchasesWith(
    onError: (error: PurchasesError) -> Unit = ON_ERROR_STUB,
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) = onSuccess(StoreStandIn.customerInfo())
