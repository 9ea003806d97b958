// Stand-in for the CloudPayments SDK's payment description classes (not rebuilt: billing): the constructors the app calls.
package ru.cloudpayments.sdk.configuration

class PaymentData(
    val publicId: String,
    val amount: String,
    val currency: String,
    val invoiceId: String?,
    val description: String?,
    val accountId: String?,
    val email: String?,
    val ipAddress: String?,
    val cultureName: String?,
    val payerName: String?,
    val jsonData: HashMap<String, Any>?,
)

class PaymentConfiguration(
    val paymentData: PaymentData,
    val scanner: Any?,
    val showEmailField: Boolean,
    val email: String?,
    val useDualMessagePayment: Boolean,
    val disableGPay: Boolean,
    val disableYandexPay: Boolean,
    val yandexPayMerchantID: String,
)
