/*
 * Drives the subscription screen: it loads products from the interactor, keeps the plan list and
 * the selected plan, and turns user actions into state updates and one-off effects. On creation it
 * asks the interactor for products, then collects the product list on the IO dispatcher,
 * rebuilding items and publishing a Result state on every emission. Choosing a plan sets
 * currentPayment, which the purchase methods and the text builders read. Each purchase entry point
 * first checks for an active subscription and, if one exists, sends a message instead of buying.
 */
package com.garririx.searchimage.presentation.subscription

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.garririx.searchimage.R
import com.garririx.searchimage.data.provider.RemoteConfigProvider
import com.garririx.searchimage.domain.entity.enums.SubscriptionEnum
import com.garririx.searchimage.domain.entity.subscription.isSubscriptionActive
import com.garririx.searchimage.domain.interactor.subscription.SubscriptionInteractor
import com.garririx.searchimage.presentation.base.BaseViewModel
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.general.PaymentUnavailableFragment
import com.garririx.searchimage.presentation.subscription.adapter.SubscriptionAdapter
import com.revenuecat.purchases.PurchasesErrorCode
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionViewModel(
  private val context: Application,
  private val interactor: SubscriptionInteractor,
  private val remoteConfigProvider: RemoteConfigProvider
) : BaseViewModel<SubscriptionState, SubscriptionEffect>(SubscriptionState.Loading) {

  /**
   * Set only on the first pay call. Later calls reuse this reference rather than the activity they
   * are given.
   */
  private var activityHolder: WeakReference<AppCompatActivity>? = null
  /**
   * Shared by the collector and selectPaymentItem. It is cleared and refilled on each product
   * emission, and the Result built in init holds this same list instance.
   */
  internal val items = ArrayList<SubscriptionAdapter.ItemData>()

  private val alreadyHaveSubscriptionString =
    context.getString(R.string.you_already_have_active_subscription)

  /**
   * Defaults to HALF_YEAR, which matches the entry marked checked when products first arrive.
   */
  private var currentPayment = SubscriptionEnum.HALF_YEAR
  /**
   * Fetched once at construction. All the isSubscriptionActive and isTrialExpired checks below
   * read this object.
   */
  private val subscriptionData = interactor.getSubscriptionData()

  init {
    interactor.getProducts()
    viewModelScope.launch(Dispatchers.IO) {
      // Every emission replaces items and marks only the HALF_YEAR entry as checked, whatever
      // currentPayment holds at that moment.
      interactor.getProductList().collect { list ->
        items.clear()
        items.addAll(list.map { data ->
          SubscriptionAdapter.ItemData(
            data,
            data.enum == SubscriptionEnum.HALF_YEAR
          )
        })
        // first throws NoSuchElementException if the emitted list has no MONTH or no HALF_YEAR
        // product.
        setState {
          SubscriptionState.Result(
            buttonText = getButtonText(),
            monthPrice = items.first { it.data.enum == SubscriptionEnum.MONTH }.data.price,
            halfYearPrice = items.first { it.data.enum == SubscriptionEnum.HALF_YEAR }.data.price,
            list = items
          )
        }
      }
    }
  }

  /**
   * Any value other than HALF_YEAR, for example MONTH, gets the month button text.
   */
  internal fun getButtonText() = when (currentPayment) {
    SubscriptionEnum.HALF_YEAR -> R.string.subscription_six_month_button_text
    else -> R.string.subscription_month_button_text
  }

  private fun getMonthPrice() =
    items.first { it.data.enum == SubscriptionEnum.MONTH }.data.price

  private fun getHalfYearPrice() =
    items.first { it.data.enum == SubscriptionEnum.HALF_YEAR }.data.price

  /**
   * The new state's list is a set of copies in which isChecked is true only for the entry matching
   * the chosen enum. The entries in items keep their original flags.
   */
  fun selectPaymentItem(data: SubscriptionAdapter.ItemData) {
    currentPayment = data.data.enum
    setState {
      SubscriptionState.Result(
        buttonText = getButtonText(),
        monthPrice = getMonthPrice(),
        halfYearPrice = getHalfYearPrice(),
        list = items.map { it.copy(isChecked = it.data.enum == currentPayment) }
      )
    }
  }

  /**
   * Registers callbacks with the interactor. On success the cross-promo flag is read from remote
   * config when the callback runs. On failure the error code is inserted into the error_code
   * format string.
   */
  fun initCloudPayment(fragment: WeakReference<Fragment>) {
    interactor.initCloudPayment(
      fragment = fragment,
      onSuccess = {
        sendEffect(
          SubscriptionEffect.PaymentResult(
            isSuccess = true,
            config = PaymentStatusFragment.Config(
              title = context.getString(R.string.payment_success),
              subtitle = context.getString(R.string.subscription_activated),
              primaryButtonText = context.getString(R.string.go_to_main),
              image = R.drawable.im_success_200,
              isShowCrossPromo = remoteConfigProvider.isCrossPromoEnabled()
            )
          )
        )
      },
      onFailure = { errorCode ->
        sendEffect(
          SubscriptionEffect.PaymentResult(
            isSuccess = false,
            config = PaymentStatusFragment.Config(
              title = context.getString(R.string.payment_error),
              subtitle = String.format(
                context.getString(R.string.error_code),
                errorCode.toString()
              ),
              primaryButtonText = context.getString(R.string.try_again),
              image = R.drawable.im_warning_200
            )
          )
        )
      }
    )
  }

  /**
   * Order matters. An active subscription wins first. Next, a MONTH plan with an expired trial
   * shows the unavailable stub without buying. Everything else falls through to payCloudPayment,
   * which checks for an active subscription again.
   */
  fun payFromRu() {
    when {
      subscriptionData.isSubscriptionActive() -> {
        sendEffect(SubscriptionEffect.MessageEffect(alreadyHaveSubscriptionString))
      }
      currentPayment == SubscriptionEnum.MONTH && subscriptionData.isTrialExpired -> {
        sendEffect(
          SubscriptionEffect.RuErrorStub(
          config = PaymentUnavailableFragment.Config(
            titleText = context.getString(R.string.subscription_already_used),
            descriptionText = context.getString(R.string.subscription_pay_for_month_now),
            isSecondCheckBoxVisible = false,
            subscriptionEnum = currentPayment
          )
        )
        )
      }
      else -> payCloudPayment()
    }
  }

  /**
   * For MONTH, an expired trial buys the full month and an unexpired one buys the trial. Any other
   * plan buys the half-year option.
   */
  fun payCloudPayment() {
    when {
      subscriptionData.isSubscriptionActive() -> {
        sendEffect(SubscriptionEffect.MessageEffect(alreadyHaveSubscriptionString))
      }
      currentPayment == SubscriptionEnum.MONTH -> {
        when {
          subscriptionData.isTrialExpired -> interactor.buyMonthPremiumCloudPayment()
          else -> interactor.buyTrialPremiumCloudPayment()
        }
      }
      else -> {
        interactor.buyHalfYearPremiumCloudPayment()
      }
    }
  }

  /**
   * The second checkbox is shown only for a plan other than HALF_YEAR while the trial is
   * unexpired. For example, MONTH with isTrialExpired false makes it visible.
   */
  fun showErrorPayScreen() {
    val config = PaymentUnavailableFragment.Config(
      titleText = getTitleText(),
      descriptionText = getDescriptionText(),
      isSecondCheckBoxVisible = currentPayment != SubscriptionEnum.HALF_YEAR && !subscriptionData.isTrialExpired,
      subscriptionEnum = currentPayment
    )
    sendEffect(SubscriptionEffect.RuErrorStub(config))
  }

  fun pay(activity: AppCompatActivity) {
    when {
      subscriptionData.isSubscriptionActive() -> {
        sendEffect(SubscriptionEffect.MessageEffect(alreadyHaveSubscriptionString))
      }
      else -> {
        // The supplied activity is stored only if nothing is held yet. After that, the stored
        // reference is passed on.
        if (activityHolder == null) activityHolder = WeakReference(activity)
        interactor.pay(
          payment = currentPayment,
          activity = activityHolder ?: WeakReference(activity),
          onSuccess = {
            sendEffect(SubscriptionEffect.NextScreen)
          },
          onFailure = {
            when (it.code) {
              // These four store error codes open the unavailable stub. Any other code shows the
              // error's message instead.
              PurchasesErrorCode.ProductNotAvailableForPurchaseError,
              PurchasesErrorCode.PurchaseInvalidError,
              PurchasesErrorCode.PurchaseNotAllowedError,
              PurchasesErrorCode.StoreProblemError -> {
                // Unlike showErrorPayScreen, checkbox visibility here depends only on trial state,
                // not on the selected plan.
                val config =
                  PaymentUnavailableFragment.Config(
                    titleText = getTitleText(),
                    descriptionText = getDescriptionText(),
                    isSecondCheckBoxVisible = !subscriptionData.isTrialExpired,
                    subscriptionEnum = currentPayment
                  )
                sendEffect(SubscriptionEffect.RuErrorStub(config))
              }
              else -> sendEffect(SubscriptionEffect.MessageEffect(it.message))
            }
          }
        )
      }
    }
  }

  /**
   * The month price is passed twice and then the half-year price, filling the format's
   * placeholders in that order.
   */
  private fun getDescriptionText() = String.format(
    context.getString(R.string.subscription_description),
    getMonthPrice(),
    getMonthPrice(),
    getHalfYearPrice()
  )

  /**
   * A MONTH plan uses the plain month title when the trial is expired and the trial title
   * otherwise, both with the month price. Any other plan uses the half-year title with the
   * half-year price.
   */
  private fun getTitleText() = when (currentPayment) {
    SubscriptionEnum.MONTH -> {
      if (subscriptionData.isTrialExpired) {
        String.format(
          context.getString(R.string.unavailable_payment_title_month),
          getMonthPrice()
        )
      } else {
        String.format(
          context.getString(R.string.unavailable_payment_title_month_trial),
          getMonthPrice()
        )
      }
    }
    else -> String.format(
      context.getString(R.string.unavailable_payment_title_half_year),
      getHalfYearPrice()
    )
  }

}
