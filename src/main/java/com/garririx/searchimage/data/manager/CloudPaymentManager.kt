/*
 * Runs CloudPayments checkout for subscriptions and one-off searches and passes the SDK result
 * back to caller callbacks. init must run first, from a live Fragment, to create the launcher.
 * Each buy method then builds PaymentData with a fixed ruble amount, the device id and a small map
 * of what is bought, and launches it. currentPayment is shared state: most buy methods set it
 * before launch, and the result callback reads it to pick analytics events and to tell onSuccess
 * what was bought. Only one value is kept, so each new buy call overwrites the previous one.
 */
package com.garririx.searchimage.data.manager

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.domain.entity.enums.CloudPaymentItems
import com.garririx.searchimage.domain.entity.enums.VkPaymentEnum

import java.lang.ref.WeakReference

import ru.cloudpayments.sdk.configuration.CloudpaymentsSDK
import ru.cloudpayments.sdk.configuration.PaymentConfiguration
import ru.cloudpayments.sdk.configuration.PaymentData

class CloudPaymentManager(
    private val analytics: Analytics,
    private val deviceIdProvider: DeviceIdProvider,
) {
    companion object {
        const val MERCHANT_ID = "YOUR_CLOUDPAYMENTS_PUBLIC_ID"
    }

    /**
     * This is lateinit, so calling any buy method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cpSdkLauncher: ActivityResultLauncher<PaymentConfiguration>
    /**
     * Starts as NONE and is never reset after a result, so it keeps its last value until a buy
     * method sets it again. The two premium search methods leave it unchanged.
     */
    private var currentPayment = CloudPaymentItems.NONE

    /**
     * The weak reference is dereferenced at once with !!, so init throws if the Fragment has
     * already been collected. The launcher is bound to that Fragment.
     */
    fun init(
        from: WeakReference<Fragment>,
        onSuccess: (CloudPaymentItems) -> Unit,
        onFailure: (code: Int) -> Unit,
    ) {
        cpSdkLauncher = CloudpaymentsSDK.getInstance()
            .launcher(from.get()!!) { transaction ->
                if (transaction.status != null) {
                    if (transaction.status == CloudpaymentsSDK.TransactionStatus.Succeeded) {
                        // TRIAL logs two events, a CloudPayments-specific one and the generic
                        // trial event. HALF_YEAR logs one event. MONTH, VK and every other item
                        // log nothing here.
                        when (currentPayment) {
                            CloudPaymentItems.MONTH -> {

                            }
                            CloudPaymentItems.HALF_YEAR -> {
                                analytics.sendHalfYearEvent()
                            }
                            CloudPaymentItems.TRIAL -> {
                                analytics.sendCloudPaymentTrialEvent()
                                analytics.sendTrialEvent()
                            }
                            else -> {

                            }
                        }
                        // Runs for every successful item, including those that logged no event
                        // above.
                        onSuccess(currentPayment)
                    } else {
                        // A missing reason code is reported as -1, so onFailure always gets an
                        // Int.
                        onFailure(transaction.reasonCode ?: -1)
                        transaction.reasonCode?.toInt()?.run {

                        }
                    }
                } else {
                    onFailure(transaction.reasonCode ?: -1)
                }
            }
    }

    /**
     * The when has no else branch, so adding a VkPaymentEnum value stops compilation until it is
     * given a price here. For example, Item5 is charged "179.00". The map stores the enum value
     * itself under "type", not a string.
     */
    fun buyVkItem(data: VkPaymentEnum) {
        currentPayment = CloudPaymentItems.VK
        val price: String = when (data) {
            VkPaymentEnum.Item1 -> {
                "50.00"
            }
            VkPaymentEnum.Item5 -> {
                "179.00"
            }
            VkPaymentEnum.Item10 -> {
                "299.00"
            }
            VkPaymentEnum.Item15 -> {
                "349.00"
            }
        }

        // Every buy method passes the device id in the same argument slot, so payments from one
        // device share that value.
        val deviceId = deviceIdProvider.getDeviceId()
        val jsonData = hashMapOf<String, Any>(
            "type" to data
        )

        val paymentData = PaymentData(
            MERCHANT_ID,
            price,
            "RUB",
            null,
            null,
            deviceId,
            null,
            null,
            null,
            null,
            jsonData
        )

        // This configuration is the same in every buy method; only paymentData changes between
        // purchases.
        val configuration = PaymentConfiguration(paymentData, null, true, null, false, true, true,
            "")

        cpSdkLauncher.launch(configuration)
    }

    /**
     * Charges "189.00" and marks the purchase with type premium_search.
     */
    fun buyPremiumSearch() {
        val jsonData = hashMapOf<String, Any>(
            "type" to "premium_search"
        )
        val deviceId = deviceIdProvider.getDeviceId()

        val paymentData = PaymentData(
            MERCHANT_ID,
            "189.00",
            "RUB",
            null,
            null,
            deviceId,
            null,
            null,
            null,
            null,
            jsonData
        )

        val configuration = PaymentConfiguration(paymentData, null, true, null, false, true, true,
            "")

        cpSdkLauncher.launch(configuration)
    }

    /**
     * Uses the same premium_search marker as the full-price method, so the map alone cannot tell
     * the discounted purchase from the full one; only the amount "99.00" differs.
     */
    fun buyPremiumSearchDiscount() {

        val jsonData = hashMapOf<String, Any>(
            "type" to "premium_search"
        )
        val deviceId = deviceIdProvider.getDeviceId()

        val paymentData = PaymentData(
            MERCHANT_ID,
            "99.00",
            "RUB",
            null,
            null,
            deviceId,
            null,
            null,
            null,
            null,
            jsonData
        )

        val configuration = PaymentConfiguration(paymentData, null, true, null, false, true, true,
            "")

        cpSdkLauncher.launch(configuration)
    }

    /**
     * The monthly plan is charged "589.00". A successful result reaches onSuccess as MONTH but
     * sends no analytics event.
     */
    fun buyMonthPremium() {
        currentPayment = CloudPaymentItems.MONTH

        val deviceId = deviceIdProvider.getDeviceId()
        val jsonData = hashMapOf<String, Any>(
            "subscription" to "SUBSCRIPTION_1MONTH"
        )
        val paymentData = PaymentData(
            MERCHANT_ID,
            "589.00",
            "RUB",
            null,
            null,
            deviceId,
            null,
            null,
            null,
            null,
            jsonData
        )

        val configuration = PaymentConfiguration(paymentData, null, true, null, false, true, true,
            "")

        cpSdkLauncher.launch(configuration)
    }

    /**
     * The trial is charged "1.00". On success, the callback sends both trial analytics events.
     */
    fun buyTrialPremium() {
        currentPayment = CloudPaymentItems.TRIAL

        val deviceId = deviceIdProvider.getDeviceId()
        val jsonData = hashMapOf<String, Any>(
            "subscription" to "SUBSCRIPTION_TRIAL"
        )
        val paymentData = PaymentData(
            MERCHANT_ID,
            "1.00",
            "RUB",
            null,
            null,
            deviceId,
            null,
            null,
            null,
            null,
            jsonData
        )

        val configuration = PaymentConfiguration(paymentData, null, true, null, false, true, true,
            "")

        cpSdkLauncher.launch(configuration)
    }

    /**
     * The half-year plan is charged "2190.00". On success, the callback sends the sub_6month
     * event.
     */
    fun buyHalfYearPremium() {
        currentPayment = CloudPaymentItems.HALF_YEAR

        val deviceId = deviceIdProvider.getDeviceId()
        val jsonData = hashMapOf<String, Any>(
            "subscription" to "SUBSCRIPTION_6MONTH"
        )
        val paymentData = PaymentData(
            MERCHANT_ID,
            "2190.00",
            "RUB",
            null,
            null,
            deviceId,
            null,
            null,
            null,
            null,
            jsonData
        )

        val configuration = PaymentConfiguration(paymentData, null, true, null, false, true, true,
            "")

        cpSdkLauncher.launch(configuration)
    }
}
