/*
 * Tests the subscription plans screen under Robolectric at a fixed 411x891 dp screen size. It
 * covers plans opened from the home screen's card, row selection and pay button text, and the card
 * screen that a store error leads to. It also checks that an active subscription is not sold
 * again. Store purchases and card payments go through StoreStandIn and CloudpaymentsStandIn, which
 * refuse or decline until a test approves them, so each test walks the error paths before any
 * approval. Two tests build the view model directly over a repository that delegates to the real
 * one but overrides one answer; the last binds the adapter on its own.
 */
package com.garririx.searchimage.presentation.subscription

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garririx.searchimage.AppHost
import com.garririx.searchimage.R
import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.databinding.ItemSubscriptionBinding
import com.garririx.searchimage.domain.entity.enums.SubscriptionEnum
import com.garririx.searchimage.domain.entity.subscription.SubscriptionProductData
import com.garririx.searchimage.domain.interactor.subscription.SubscriptionInteractor
import com.garririx.searchimage.domain.repository.SubscriptionRepository
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.general.PaymentUnavailableFragment
import com.garririx.searchimage.presentation.main.standartsearch.StandartSearchFragment
import com.garririx.searchimage.presentation.subscription.adapter.SubscriptionAdapter
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.StoreStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.cloudpayments.sdk.configuration.CloudpaymentsStandIn
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SubscriptionFragmentTest : AppHost() {

    /**
     * Set by openPlans; screen() reads whatever fragment this activity shows in its container.
     */
    private lateinit var main: NavigationActivity

    private fun screen() = main.supportFragmentManager.findFragmentById(R.id.container)

    /** The home screen's subscription card opens the plans. */
    private fun openPlans(): SubscriptionFragment {
        main = openMain()
        main.findViewById<View>(R.id.subscriptionLayout).performClick()
        // While the screen is not yet a SubscriptionFragment the safe calls give null and the wait
        // goes on; once the progress view is GONE, the plans are loaded.
        until { (screen() as? SubscriptionFragment)?.binding?.progress?.visibility == View.GONE }
        return screen() as SubscriptionFragment
    }

    /**
     * childCount counts only the rows the RecyclerView has laid out, so this reads the rows the
     * fixed screen size leaves room for.
     */
    private fun rows(plans: SubscriptionFragment) = plans.binding.recycler.let { recycler ->
        (0 until recycler.childCount).map { ItemSubscriptionBinding.bind(recycler.getChildAt(it)) }
    }

    private fun unavailable(plans: SubscriptionFragment): PaymentUnavailableFragment {
        // The card screen is a child fragment placed in the plans' own container, not in the
        // activity's.
        until { plans.childFragmentManager.findFragmentById(R.id.container) is PaymentUnavailableFragment }
        return plans.childFragmentManager.findFragmentById(R.id.container) as PaymentUnavailableFragment
    }

    @Test
    fun plansThenAStoreErrorOffersTheCardWhichNeedsBothBoxes() {
        val plans = openPlans()
        // The half-year plan is listed first and checked by default; its per-day figure is 2190 /
        // 180 = 12.17.
        assertEquals(listOf("6 months", "1 month"), rows(plans).map { it.titleText.text.toString() })
        assertEquals(
            listOf("2 190,00 ₽ for 6 months (12.17 ₽ per day)", "589,00 ₽ per month"),
            rows(plans).map { it.subtitleText.text.toString() }
        )
        assertEquals(listOf(true, false), rows(plans).map { it.radioButton.isChecked })
        assertEquals(
            "Free for 3 days, then 589,00 ₽ per month. You can also pay 589,00 ₽ for one month or 2 190,00 ₽ for six months. Cancel at any time.",
            plans.binding.subscriptionDescriptionText.text.toString()
        )
        assertEquals("Subscribe for 6 months", plans.binding.payButton.text.toString())
        // Tapping the month row moves the check to it and changes the pay button's text to match.
        rows(plans)[1].root.performClick()
        idle()
        assertEquals(listOf(false, true), rows(plans).map { it.radioButton.isChecked })
        assertEquals("Subscribe for a month", plans.binding.payButton.text.toString())

        plans.binding.payButton.performClick()
        // The store refuses the month purchase because approvePurchasesForTest is still false, and
        // that refusal opens the card screen, whose title offers the trial.
        val card = unavailable(plans)
        assertEquals("3 days free, then 589,00 ₽ per month", card.binding.titleText.text.toString())
        // Counts the card payments launched so far, so the refused click below can be shown to
        // launch nothing.
        val launched = CloudpaymentsStandIn.launched.size
        card.binding.checkbox1.performClick()
        card.binding.payRuButton.performClick()
        // With only the first box ticked, the pay button shows a toast and no payment is launched.
        assertEquals("Please tick all the boxes to continue", ShadowToast.getTextOfLatestToast())
        assertEquals(launched, CloudpaymentsStandIn.launched.size)
        card.binding.checkbox2.performClick()
        card.binding.payRuButton.performClick()
        // With both boxes ticked, the payment is launched and declined with reason code 5005,
        // which the status screen shows.
        until { screen() is PaymentStatusFragment }
        assertEquals("Error code: 5005", (screen() as PaymentStatusFragment).binding.subtitleText.text.toString())

        (screen() as PaymentStatusFragment).binding.primaryButton.performClick()
        // The status screen's button returns to the very same plans fragment instance.
        until { screen() === plans }
        // From here the store records the purchase, so the repository turns active and the app
        // moves on to search.
        StoreStandIn.approvePurchasesForTest = true
        plans.binding.payButton.performClick()
        until { screen() is StandartSearchFragment }
        assertTrue(koin<SubscriptionRepository>().getSubscription().isActive)
    }

    @Test
    fun anActiveSubscriptionIsNotSoldAgainAndPayDescriptionOpensTheCardScreen() {
        // The server answers this device's account as paid for 5 days before the plans open.
        server.markPaid(koin<DeviceIdProvider>().getDeviceId(), days = 5)
        val launched = CloudpaymentsStandIn.launched.size
        val plans = openPlans()
        // Waits for the account check to land, so that the pay button sees the active
        // subscription.
        until { koin<SubscriptionRepository>().getSubscription().isActive }
        plans.binding.payButton.performClick()
        idle()
        assertEquals("You already have an active subscription", ShadowToast.getTextOfLatestToast())

        plans.binding.payDescription.performClick()
        val card = unavailable(plans)
        assertEquals("Subscription for 6 months: 2 190,00 ₽", card.binding.titleText.text.toString())
        // For a paid account the card offers the six-month plan at full price and hides the second
        // box.
        assertFalse(card.binding.checkbox2.isShown)
        // Cleared so that the toast asserted next can only come from this click.
        ShadowToast.reset()
        card.binding.checkbox1.performClick()
        card.binding.payRuButton.performClick()
        idle()
        assertEquals("You already have an active subscription", ShadowToast.getTextOfLatestToast())
        assertEquals(launched, CloudpaymentsStandIn.launched.size)
    }

    /** The plans' view model over the app's own parts, with the store and account answers of [repository]. */
    private fun plansWith(repository: SubscriptionRepository): SubscriptionViewModel {
        // Only the repository is swapped; the interactor's other parts and the view model's last
        // argument come from Koin.
        val interactor = SubscriptionInteractor(koin(), koin(), repository, koin())
        // Waits for a Result state, so that later calls such as pay, selectPaymentItem and items
        // act on loaded plans.
        return SubscriptionViewModel(RuntimeEnvironment.getApplication(), interactor, koin()).also { plans ->
            until { plans.state.value is SubscriptionState.Result }
        }
    }

    @Test
    fun everyStoreErrorOffersTheCardScreen() {
        val real = koin<SubscriptionRepository>()
        PurchasesErrorCode.values().forEach { code ->
            val plans = plansWith(object : SubscriptionRepository by real {
                override fun buySixMonth(
                    activity: WeakReference<AppCompatActivity>,
                    onSuccess: () -> Unit,
                    onFailure: (error: PurchasesError) -> Unit
                ) = onFailure(PurchasesError(code))
            })
            // The activity is built but never created; the overriding purchase ignores it.
            plans.pay(Robolectric.buildActivity(AppCompatActivity::class.java).get())
            // The one-second bound turns a code that emits no effect into a failed assertion
            // labelled with that code, instead of a hang.
            assertTrue("$code", runBlocking { withTimeoutOrNull(1000) { plans.effect.first() } } is SubscriptionEffect.RuErrorStub)
        }
    }

    /** By card the month is the 1.00 trial while the trial is unused, and the full month once it is used. */
    @Test
    fun monthByCardIsTheTrialUntilTheTrialIsUsed() {
        val real = koin<SubscriptionRepository>()
        // Each pair holds whether the trial is used and the expected subscription name and amount
        // of the launched card payment.
        listOf(false to "SUBSCRIPTION_TRIAL 1.00", true to "SUBSCRIPTION_1MONTH 589.00").forEach { (used, bought) ->
            val plans = plansWith(object : SubscriptionRepository by real {
                // Only isTrialExpired changes; the rest of the subscription is the real
                // repository's answer.
                override fun getSubscription() = real.getSubscription().copy(isTrialExpired = used)
            })
            // CloudpaymentsStandIn.launcher does not use the fragment it is given, so a detached
            // Fragment() serves here.
            plans.initCloudPayment(WeakReference(Fragment()))
            plans.selectPaymentItem(plans.items.first { it.data.enum == SubscriptionEnum.MONTH })
            plans.payCloudPayment()
            // CloudpaymentsStandIn records every configuration it launches, and the last one
            // belongs to this loop pass.
            val payment = CloudpaymentsStandIn.launched.last().paymentData
            // An unused trial gives SUBSCRIPTION_TRIAL at 1.00, and a used one gives
            // SUBSCRIPTION_1MONTH at 589.00.
            assertEquals(bought, "${payment.jsonData!!["subscription"]} ${payment.amount}")
        }
    }

    /** The half-year row shows its price per day: the digits of the price over 180, two decimals. */
    @Test
    fun halfYearPricePerDay() {
        val app = RuntimeEnvironment.getApplication()
        // The adapter is bound on its own, outside any screen, with a click callback that does
        // nothing.
        val adapter = SubscriptionAdapter(app) {}
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // A space groups thousands and a comma marks decimals, so 599.90 / 180 = 3.33, 1799.00 /
        // 180 = 9.99 and 90 / 180 = 0.50. The currency sign is kept after the figure.
        listOf("599,90 \$" to "(3.33 \$ per day)", "1 799,00 ₽" to "(9.99 ₽ per day)", "90 €" to "(0.50 € per day)").forEach { (price, perDay) ->
            adapter.submitList(listOf(SubscriptionAdapter.ItemData(SubscriptionProductData(SubscriptionEnum.HALF_YEAR, price), true)))
            adapter.onBindViewHolder(holder, 0)
            assertEquals("$price for 6 months $perDay", (holder.binding as ItemSubscriptionBinding).subtitleText.text.toString())
        }
    }
}
