/*
 * Wraps the RevenueCat shared Purchases instance to load store packages, publish their prices, run
 * purchases and report subscription state. getProducts has to succeed first. It fills the package
 * fields from the current offering and emits price lists on two replaying flows. Until then, every
 * buy method finds a null package and returns without calling either callback. Each buy method
 * picks a package, unwraps the weakly held activity and starts the purchase; a purchase the user
 * cancels reaches neither callback. checkSubscription and restore map active product ids to a
 * SubscriptionEnum and a count of remaining days.
 */
package com.garririx.searchimage.data.manager

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.garririx.searchimage.domain.entity.enums.VkPaymentEnum
import com.garririx.searchimage.domain.entity.enums.isActive
import com.garririx.searchimage.domain.entity.subscription.SubscriptionData
import com.garririx.searchimage.domain.entity.subscription.SubscriptionProductData
import com.garririx.searchimage.domain.entity.vkproduct.VkProductData
import com.garririx.searchimage.utils.DateConverter
import com.garririx.searchimage.utils.DateMask
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * analytics gets one event per successful purchase. buyPremiumSearch is the exception: it sends
 * its event only when the entitlement check passes.
 */
class PurchaseManager(private val analytics: Analytics) {
    /**
     * Only getProducts writes these package fields, and every price and purchase method reads
     * them. Each one stays null until an offering that contains it has loaded.
     */
    private var halfYearPackage: Package? = null
    private var monthPackage: Package? = null
    private var requestPackage1: Package? = null
    private var requestPackage5: Package? = null
    private var requestPackage10: Package? = null
    private var requestPackage15: Package? = null
    private var currentPackage: Package? = null
    private var handSearchPackage: Package? = null
    private var handSearchDiscountPackage: Package? = null

    /**
     * With replay = 1, a collector that subscribes after getProducts finished still gets the
     * latest list. A collector that subscribes before the first emit waits.
     */
    val subscriptionItems = MutableSharedFlow<List<SubscriptionProductData>>(replay = 1)
    val vkItems = MutableSharedFlow<List<VkProductData>>(replay = 1)

    fun getProducts() {
        // Only the current offering is read. If it is null or has no packages, no field changes
        // and neither flow emits. Only onSuccess is passed, so a failed request leaves everything
        // as it was.
        Purchases.sharedInstance.getOfferingsWith(
            onSuccess = { offerings ->
                offerings.current?.let { offer ->
                    if (offer.availablePackages.isNotEmpty()) {
                        // Every package is expected in the offering; a missing one throws.
                        halfYearPackage =
                            offer.availablePackages.first { it.identifier == SUBSCRIPTION_HALF_YEAR_PACKAGE }
                        monthPackage =
                            offer.availablePackages.first { it.identifier == SUBSCRIPTION_MONTH_PACKAGE }
                        requestPackage1 =
                            offer.availablePackages.first { it.identifier == VK_ITEM_1 }
                        currentPackage =
                            offer.availablePackages.first { it.identifier == VK_ITEM_5 }
                        // requestPackage5 and currentPackage hold the same package object, found
                        // by VK_ITEM_5.
                        requestPackage5 = currentPackage
                        requestPackage10 =
                            offer.availablePackages.first { it.identifier == VK_ITEM_10 }
                        requestPackage15 =
                            offer.availablePackages.first { it.identifier == VK_ITEM_15 }
                        handSearchDiscountPackage =
                            offer.availablePackages.first { it.identifier == HAND_SEARCH_DISCOUNT }
                        handSearchPackage =
                            offer.availablePackages.first { it.identifier == HAND_SEARCH }
                        // Both lists are emitted from one coroutine, subscription prices first.
                        // This runs after every field above has been assigned, so each list
                        // reflects the freshly loaded packages.
                        GlobalScope.launch {
                            subscriptionItems.emit(getSubscriptionList())
                            vkItems.emit(getVkPaymentList())
                        }
                    }
                }
            },
        )
    }

    /**
     * Builds the list from whatever packages are loaded when it is called. A package that is not
     * loaded yet gives the price "0".
     */
    fun getSubscriptionList(): List<SubscriptionProductData> {
        return listOf(
            SubscriptionProductData(
                `enum` = com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.HALF_YEAR,
                price = halfYearPackage?.product?.price?.formatted ?: "0",
            ),
            SubscriptionProductData(
                `enum` = com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.MONTH,
                price = monthPackage?.product?.price?.formatted ?: "0",
            ),
        )
    }

    /**
     * The entries follow the order Item1, Item5, Item10, Item15. Unlike getSubscriptionList there
     * is no "0" fallback: the nullable formatted price is passed through toString.
     */
    fun getVkPaymentList(): List<VkProductData> {
        return listOf(
            VkProductData(
                paymentEnum = VkPaymentEnum.Item1,
                price = requestPackage1?.product?.price?.formatted.toString(),
            ),
            VkProductData(
                paymentEnum = VkPaymentEnum.Item5,
                price = requestPackage5?.product?.price?.formatted.toString(),
            ),
            VkProductData(
                paymentEnum = VkPaymentEnum.Item10,
                price = requestPackage10?.product?.price?.formatted.toString(),
            ),
            VkProductData(
                paymentEnum = VkPaymentEnum.Item15,
                price = requestPackage15?.product?.price?.formatted.toString(),
            ),
        )
    }

    fun buyVkItem(
        item: VkPaymentEnum,
        activity: WeakReference<AppCompatActivity>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        // This when is exhaustive over VkPaymentEnum. A new enum value has to be added here and in
        // the analytics when inside onSuccess.
        val selectedPackage = when (item) {
            VkPaymentEnum.Item1 -> requestPackage1
            VkPaymentEnum.Item5 -> requestPackage5
            VkPaymentEnum.Item10 -> requestPackage10
            VkPaymentEnum.Item15 -> requestPackage15
        }

        // If the package is not loaded or the activity has been garbage collected, the method
        // returns silently and neither callback runs.
        selectedPackage?.let { packageToBuy ->
            activity.get()?.let { act ->
                Purchases.sharedInstance.purchasePackageWith(
                    activity = act,
                    packageToPurchase = packageToBuy,
                    onError = { error, userCancelled ->
                        if (!userCancelled) {
                            // onFailure here gets no error details, while the subscription
                            // purchases pass the PurchasesError on.
                            onFailure()
                        }
                    },
                    onSuccess = { _, _ ->
                        when (item) {
                            // Each item sends its own analytics event, and only after that is
                            // onSuccess called.
                            VkPaymentEnum.Item1 -> analytics.sendVkSearch1Event()
                            VkPaymentEnum.Item5 -> analytics.sendVkSearch5Event()
                            VkPaymentEnum.Item10 -> analytics.sendVkSearch10Event()
                            VkPaymentEnum.Item15 -> analytics.sendVkSearch15Event()
                        }
                        onSuccess()
                    },
                )
            }
        }
    }

    /**
     * On success it reports an active MONTH subscription. remainingDays comes from
     * DateConverter.parse applied to the latest expiration time, or to the current time when the
     * customer has none. The trial analytics event is sent before onSuccess.
     */
    fun buyMonthSubscription(
        activity: WeakReference<AppCompatActivity>,
        onSuccess: (SubscriptionData) -> Unit,
        onFailure: (PurchasesError) -> Unit,
    ) {
        // This uses purchasePackageWith directly, while buySixMonthSubscription builds
        // PurchaseParams first. Both skip silently when the package or the activity is missing.
        monthPackage?.let { packageToBuy ->
            activity.get()?.let { act ->
                Purchases.sharedInstance.purchasePackageWith(
                    activity = act,
                    packageToPurchase = packageToBuy,
                    onError = { error, userCancelled ->
                        if (!userCancelled) {
                            onFailure(error)
                        }
                    },
                    onSuccess = { _, customerInfo ->
                        val data = SubscriptionData(
                            isActive = true,
                            `enum` = com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.MONTH,
                            remainingDays = DateConverter.parse(
                                customerInfo.latestExpirationDate?.time
                                    ?: Date().time,
                                DateMask.D,
                            ).toInt(),
                        )
                        analytics.sendTrialEvent()
                        onSuccess(data)
                    },
                )
            }
        }
    }

    /**
     * Returns the formatted price of handSearchPackage, passed through toString so the return type
     * is a non-null String.
     */
    fun getPremiumSearchPriceText(): String {
        return handSearchPackage?.product?.price?.formatted.toString()
    }

    /**
     * Does the same for handSearchDiscountPackage. getPremiumSearchPrice reads the same price but
     * returns null when the package is not loaded.
     */
    fun getPremiumSearchDiscountPriceText(): String {
        return handSearchDiscountPackage?.product?.price?.formatted.toString()
    }

    /**
     * Mirrors buyMonthSubscription for halfYearPackage, going through PurchaseParams.Builder. It
     * sends the half-year analytics event before onSuccess.
     */
    fun buySixMonthSubscription(
        activity: WeakReference<AppCompatActivity>,
        onSuccess: (SubscriptionData) -> Unit,
        onFailure: (PurchasesError) -> Unit,
    ) {
        halfYearPackage?.let { packageToBuy ->
            activity.get()?.let { act ->
                val param = PurchaseParams.Builder(activity = act, packageToPurchase = packageToBuy).build()
                Purchases.sharedInstance.purchaseWith(
                    purchaseParams = param,
                    onError = { error, userCancelled ->
                        if (!userCancelled) {
                            onFailure(error)
                        }
                    },
                    onSuccess = { _, customerInfo ->
                        val data = SubscriptionData(
                            isActive = true,
                            `enum` = com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.HALF_YEAR,
                            remainingDays = DateConverter.parse(
                                customerInfo.latestExpirationDate?.time
                                    ?: Date().time,
                                DateMask.D,
                            ).toInt(),
                        )
                        analytics.sendHalfYearEvent()
                        onSuccess(data)
                    },
                )
            }
        }
    }

    /**
     * Every successful purchase is reported, with no entitlement check. Here onSuccess runs before
     * the analytics event.
     */
    fun buyPremiumSearchDiscount(
        activity: WeakReference<AppCompatActivity>,
        onSuccess: () -> Unit,
        onFailure: (PurchasesError) -> Unit,
    ) {
        handSearchDiscountPackage?.let { packageToBuy ->
            activity.get()?.let { act ->
                val params = PurchaseParams.Builder(act, packageToBuy).build()
                Purchases.sharedInstance.purchaseWith(
                    purchaseParams = params,
                    onError = { purchaseError, userCancelled ->
                        if (!userCancelled) {
                            onFailure(purchaseError)
                        }
                    },
                    onSuccess = { _, _ ->
                        onSuccess()
                        analytics.sendHandSearchEvent()
                    },
                )
            }
        }
    }

    /**
     * Unlike buyPremiumSearchDiscount, success is reported only when the returned customer info
     * holds an active "Manual Search" entitlement.
     */
    fun buyPremiumSearch(
        activity: WeakReference<AppCompatActivity>,
        onSuccess: () -> Unit,
        onFailure: (PurchasesError) -> Unit,
    ) {
        handSearchPackage?.let { packageToBuy ->
            activity.get()?.let { act ->
                val params = PurchaseParams.Builder(act, packageToBuy).build()
                Purchases.sharedInstance.purchaseWith(
                    purchaseParams = params,
                    onError = { purchaseError, userCancelled ->
                        if (!userCancelled) {
                            onFailure(purchaseError)
                        }
                    },
                    onSuccess = { _, paymentInfo ->
                        if (paymentInfo.entitlements["Manual Search"]?.isActive == true) {
                            // If that entitlement is missing or inactive, the purchase still went
                            // through, yet neither onSuccess nor onFailure runs.
                            onSuccess()
                            analytics.sendHandSearchEvent()
                        }
                    },
                )
            }
        }
    }

    /**
     * Returns null until getProducts has loaded handSearchDiscountPackage.
     */
    fun getPremiumSearchPrice(): String? = handSearchDiscountPackage?.product?.price?.formatted

    /**
     * remainingDays is the time left until latestExpirationDate, rounded up to whole days. For
     * example, an expiry 36 hours ahead is 129,600,000 ms; divided by 86,400,000 that is 1.5, and
     * ceil gives 2. An expiry 1.5 days in the past gives -1. With no expiration date, the fallback
     * time is read before the second Date(), so the difference is zero or slightly negative and
     * rounds to 0.
     */
    fun checkSubscription(
        info: (SubscriptionData) -> Unit,
    ) {
        // Only onSuccess is passed, so if the customer info request fails, info is never called.
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = { paymentInfo ->
                Log.d("PurhcaseManager", "checkSubscription: ${paymentInfo.activeSubscriptions}")
                val subscription = when {
                    // The half-year product is checked first, so a customer with both
                    // subscriptions active is reported as HALF_YEAR.
                    paymentInfo.activeSubscriptions.contains(SUBSCRIPTION_HALF_YEAR) -> com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.HALF_YEAR
                    paymentInfo.activeSubscriptions.contains(SUBSCRIPTION_MONTH) -> com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.MONTH
                    else -> com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.NONE
                }
                val trialDays = (paymentInfo.latestExpirationDate?.time ?: Date().time) - Date().time
                info(
                    SubscriptionData(
                        isActive = subscription.isActive,
                        `enum` = subscription,
                        remainingDays = ceil(trialDays / TimeUnit.DAYS.toMillis(1).toDouble()).toInt(),
                    ),
                )
            },
        )
    }

    /**
     * Asks the store to restore earlier purchases, then applies the same product-id mapping and
     * day rounding as checkSubscription. A failed restore never calls info.
     */
    fun restore(
        info: (SubscriptionData) -> Unit,
    ) {
        // The restored customer info replaces nothing in this class: no package field or flow is
        // touched, and only the callback sees the result.
        Purchases.sharedInstance.restorePurchasesWith(
            onSuccess = { paymentInfo ->
                // Active subscriptions are keyed by product id, not by package id.
                val subscription = when {
                    paymentInfo.activeSubscriptions.contains(SUBSCRIPTION_HALF_YEAR) -> com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.HALF_YEAR
                    paymentInfo.activeSubscriptions.contains(SUBSCRIPTION_MONTH) -> com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.MONTH
                    else -> com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.NONE
                }
                val trialDays = (paymentInfo.latestExpirationDate?.time ?: Date().time) - Date().time
                info(
                    SubscriptionData(
                        isActive = subscription.isActive,
                        `enum` = subscription,
                        remainingDays = ceil(trialDays / TimeUnit.DAYS.toMillis(1).toDouble()).toInt(),
                    ),
                )
            },
        )
    }

    /**
     * SUBSCRIPTION_HALF_YEAR and SUBSCRIPTION_MONTH are matched against activeSubscriptions. All
     * the other constants are matched against package identifiers in the current offering. The
     * backslash keeps Kotlin from reading the dollar sign as a string template.
     */
    companion object {
        private const val SUBSCRIPTION_HALF_YEAR = "com.garririx.searchimage.sub.6month:p6m"
        private const val SUBSCRIPTION_MONTH = "com.garririx.searchimage.sub.1month.trial:p1m"
        private const val SUBSCRIPTION_HALF_YEAR_PACKAGE = "\$rc_six_month"
        private const val SUBSCRIPTION_MONTH_PACKAGE = "\$rc_monthly"
        private const val VK_ITEM_1 = "vk.1"
        private const val VK_ITEM_5 = "vk.2"
        private const val VK_ITEM_10 = "vk.10"
        private const val VK_ITEM_15 = "vk.15"
        private const val HAND_SEARCH = "\$rc_annual"
        private const val HAND_SEARCH_DISCOUNT = "Hand Search"
    }
}
