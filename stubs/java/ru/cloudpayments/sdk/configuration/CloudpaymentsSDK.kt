// Stand-in for the CloudPayments SDK (not rebuilt: billing): a launched payment answers a declined transaction unless a test approves payments.
package ru.cloudpayments.sdk.configuration

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.CopyOnWriteArrayList

interface CloudpaymentsSDK {
    fun launcher(from: Fragment, result: (Transaction) -> Unit): ActivityResultLauncher<PaymentConfiguration>

    enum class TransactionStatus { Succeeded, Failed }

    companion object {
        fun getInstance(): CloudpaymentsSDK = CloudpaymentsStandIn
    }
}

/** What the payment form hands back: a status, and the bank's reason code when declined. */
class Transaction(val transactionId: Long?, val status: CloudpaymentsSDK.TransactionStatus?, val reasonCode: Int?)

object CloudpaymentsStandIn : CloudpaymentsSDK {
    /** CloudPayments' reason code "Do Not Honor": the bank declined the payment. */
    const val DECLINED_REASON_CODE = 5005

    /** Only a test's own call sets this; while false every payment is declined. */
    @Volatile
    var approvePaymentsForTest = false

    /** Every configuration launched, for tests to read. */
    val launched: MutableList<PaymentConfiguration> = CopyOnWriteArrayList()

    private var lastTransactionId = 0L

    private val contract = object : ActivityResultContract<PaymentConfiguration, Transaction>() {
        // The intent is empty and parseResult always answers a declined payment, while the SDK's
        // contract opens its payment form and reads the form's real result.
        override fun createIntent(context: Context, input: PaymentConfiguration) = Intent()

        override fun parseResult(resultCode: Int, intent: Intent?) =
            Transaction(null, CloudpaymentsSDK.TransactionStatus.Failed, DECLINED_REASON_CODE)
    }

    /** The result arrives at once, as the payment form would hand it back. */
    override fun launcher(from: Fragment, result: (Transaction) -> Unit): ActivityResultLauncher<PaymentConfiguration> =
        object : ActivityResultLauncher<PaymentConfiguration>() {
            // Hands the result back synchronously, inside launch, without showing any form; the
            // SDK opens its payment screen and delivers the result later.
            override fun launch(input: PaymentConfiguration, options: ActivityOptionsCompat?) {
                launched.add(input)
                result(
                    if (approvePaymentsForTest) {
                        Transaction(++lastTransactionId, CloudpaymentsSDK.TransactionStatus.Succeeded, null)
                    } else {
                        Transaction(null, CloudpaymentsSDK.TransactionStatus.Failed, DECLINED_REASON_CODE)
                    }
                )
            }

            override fun unregister() {}

            override fun getContract(): ActivityResultContract<PaymentConfiguration, *> = contract
        }
}
