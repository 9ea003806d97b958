/*
 * Runs a screen where the user picks a VK search package and pays for it through either the
 * purchase manager or the cloud payment manager. getData mirrors the purchase manager's VK items
 * flow into Result states and keeps a cached list, while the chosen package lives in
 * currentPayment, which selectPaymentItem changes and both pay methods read. initHolders has to
 * run first, since it stores the weak activity and fragment references and registers the cloud
 * payment callbacks. A success on either path adds the package count to the stored VK search count
 * and sends a success PaymentResult effect, and a failure sends an error one.
 */
package com.garririx.searchimage.presentation.main.vk.payment

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.garririx.searchimage.R
import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.data.manager.CloudPaymentManager
import com.garririx.searchimage.data.manager.PurchaseManager
import com.garririx.searchimage.data.provider.RemoteConfigProvider
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.domain.entity.enums.VkPaymentEnum
import com.garririx.searchimage.presentation.base.BaseViewModel
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.main.vk.payment.adapter.VkPaymentAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class VkSearchPaymentViewModel(
    private val context: Application,
    private val purchaseManager: PurchaseManager,
    private val cloudPaymentManager: CloudPaymentManager,
    private val preferencesStorage: PreferencesStorage,
    private val analytics: Analytics,
    private val remoteConfigProvider: RemoteConfigProvider
) : BaseViewModel<VkSearchPaymentState, VkSearchPaymentEffect>(
    VkSearchPaymentState.Loading
) {

    /**
     * Both are lateinit, so payWithPurchase or onCleared before initHolders throws
     * UninitializedPropertyAccessException; weak references keep the ViewModel from holding the UI
     * strongly.
     */
    private lateinit var activityHolder: WeakReference<AppCompatActivity>
    private lateinit var fragmentHolder: WeakReference<Fragment>

    /**
     * Holds the last emitted items with their emitted selection flags; selectPaymentItem builds
     * copies from it and leaves it unchanged.
     */
    private val paymentItems = ArrayList<VkPaymentAdapter.PaymentItem>()

    /**
     * Starts at Item5, the same package getData selects again on each emission.
     */
    private var currentPayment = VkPaymentEnum.Item5

    private var itemsJob: Job? = null

    fun getData() {
        purchaseManager.getProducts()
        // One collector at a time, on the main thread like selectPaymentItem; each emission
        // replaces the cached list and selects Item5 again, both the flag and currentPayment.
        itemsJob?.cancel()
        itemsJob = viewModelScope.launch {
            purchaseManager.vkItems.collect {
                currentPayment = VkPaymentEnum.Item5
                val newItems = it.map { VkPaymentAdapter.PaymentItem(it, it.paymentEnum == currentPayment) }
                paymentItems.clear()
                paymentItems.addAll(newItems)
                setState { VkSearchPaymentState.Result(paymentItems) }
            }
        }
    }

    fun initHolders(activity: AppCompatActivity, fragment: Fragment) {
        activityHolder = WeakReference(activity)
        fragmentHolder = WeakReference(fragment)

        // The callbacks are registered once here and read currentPayment when they run, not when
        // payWithCloudPayment is called, so a selection made between the two is the one credited.
        this.cloudPaymentManager.init(
            fragmentHolder,
            onSuccess = {
                when (currentPayment) {
                    // Only these four packages send an analytics event; any other enum value goes
                    // to the empty branch and sends none.
                    VkPaymentEnum.Item1 -> analytics.sendVkSearch1Event()
                    VkPaymentEnum.Item5 -> analytics.sendVkSearch5Event()
                    VkPaymentEnum.Item10 -> analytics.sendVkSearch10Event()
                    VkPaymentEnum.Item15 -> analytics.sendVkSearch15Event()
                    else -> {}
                }

                val title = context.getString(R.string.payment_success)
                val desc =
                    String.format(
                        context.getString(R.string.vk_search_payment_requests_count),
                        (preferencesStorage.getVkSearchCount() + currentPayment.count).toString()
                    )
                val btn = context.getString(R.string.vk_search_payment_back_to_list)
                val imageId = R.drawable.im_success_200

                val config = PaymentStatusFragment.Config(
                    title, desc, imageId, btn, isShowCrossPromo = remoteConfigProvider.isCrossPromoEnabled()
                )
                preferencesStorage.setVkSearchCount(preferencesStorage.getVkSearchCount() + currentPayment.count)
                sendEffect(VkSearchPaymentEffect.PaymentResult(true, config))

            }, onFailure = {
                val title = context.getString(R.string.payment_error)
                val desc =
                    String.format(context.getString(R.string.error_code), it.toString())
                val btn = context.getString(R.string.try_again)
                val imageId = R.drawable.im_warning_200

                val config = PaymentStatusFragment.Config(title, desc, imageId, btn)
                sendEffect(VkSearchPaymentEffect.PaymentResult(false, config))
            })
    }

    /**
     * Only the state list gets new copies with updated flags, so after a selection the state and
     * the cached items disagree on isSelected.
     */
    fun selectPaymentItem(data: VkPaymentAdapter.PaymentItem) {
        currentPayment = data.data.paymentEnum
        setState {
            VkSearchPaymentState.Result(paymentItems.map {
                it.copy(isSelected = it.data.paymentEnum == currentPayment)
            })
        }
    }

    fun payWithCloudPayment() {
        // No callbacks are passed here; the outcome arrives through the ones registered in
        // initHolders.
        cloudPaymentManager.buyVkItem(currentPayment)
    }

    fun payWithPurchase() {
        // The success and failure lambdas read currentPayment when they run, so the package
        // credited is the one selected at that moment.
        purchaseManager.buyVkItem(currentPayment, activityHolder, {
            val title = context.getString(R.string.payment_success)
            val desc =
                String.format(
                    context.getString(R.string.vk_search_payment_requests_count),
                    (preferencesStorage.getVkSearchCount() + currentPayment.count).toString()
                )
            val btn = context.getString(R.string.vk_search_payment_back_to_list)
            val imageId = R.drawable.im_success_200

            val config = PaymentStatusFragment.Config(
                title,
                desc,
                imageId,
                btn,
                isShowCrossPromo = remoteConfigProvider.isCrossPromoEnabled()
            )
            // The message and the saved value both add currentPayment.count to the count read
            // before saving: a stored 3 with a count of 5 shows 8 and saves 8. Building the text
            // before saving keeps the shown total from counting the package twice.
            preferencesStorage.setVkSearchCount(preferencesStorage.getVkSearchCount() + currentPayment.count)
            sendEffect(VkSearchPaymentEffect.PaymentResult(true, config))
        }, {
            val title = context.getString(R.string.payment_error)
            // The error code here is a fixed string, while the cloud failure path formats the
            // value its callback receives.
            val desc =
                String.format(context.getString(R.string.error_code), "3004")
            val btn = context.getString(R.string.try_again)
            val imageId = R.drawable.im_warning_200

            val config = PaymentStatusFragment.Config(title, desc, imageId, btn)
            sendEffect(VkSearchPaymentEffect.PaymentResult(false, config))
        })
    }

    override fun onCleared() {
        // Dropping the references when the ViewModel is cleared keeps the managers given these
        // holders from reaching the old activity or fragment.
        activityHolder.clear()
        fragmentHolder.clear()
        super.onCleared()
    }

    fun showRuPaymentError() {
        // A later emission collected in getData replaces this state with a Result.
        setState {
            VkSearchPaymentState.RuPaymentError
        }
    }
}
