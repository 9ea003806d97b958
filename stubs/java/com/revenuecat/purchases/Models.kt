// Stand-in for RevenueCat's model classes (not rebuilt: billing): only the members the app reads.
package com.revenuecat.purchases

import java.util.Date

class Price(val formatted: String)

class StoreProduct(val id: String, val price: Price)

class Package(val identifier: String, val product: StoreProduct)

class Offering(val availablePackages: List<Package>)

class Offerings(val current: Offering?)

class StoreTransaction(val productIds: List<String>, val purchaseTime: Date)

class EntitlementInfo(val identifier: String, val isActive: Boolean)

/** activeSubscriptions holds product ids; entitlements are keyed by entitlement name. */
class CustomerInfo(
    val activeSubscriptions: Set<String>,
    val latestExpirationDate: Date?,
    val entitlements: Map<String, EntitlementInfo>,
)

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

/**
 * This enum has four codes only, where RevenueCat's PurchasesErrorCode has many more, such as
 * NetworkError and PurchaseCancelledError, so values() yields just these.
 */
enum class PurchasesErrorCode(val description: String) {
    StoreProblemError("There was a problem with the store."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    PurchaseInvalidError("One or more of the arguments provided are invalid."),
    ProductNotAvailableForPurchaseError("The product is not available for purchase."),
}
