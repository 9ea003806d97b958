/*
 * Covers buying VK search request packs from the payment screen that the VK tab opens. The screen
 * lists four packs, pays through the store in English and by card in Russian, and on success adds
 * the pack's count to the stored balance and reports a vk_item event. ShadowAppMetrica takes over
 * YandexMetrica.reportEvent so event names collect in a shared list. The StoreStandIn and
 * CloudpaymentsStandIn flags decide whether a payment is approved; without approval the status
 * screen shows an error code. Every test works on the main field that openPacks sets, and status
 * waits for PaymentStatusFragment in the container.
 */
package com.garririx.searchimage.presentation.main.vk.payment

import android.view.View
import com.garririx.searchimage.AppHost
import com.garririx.searchimage.R
import com.garririx.searchimage.data.manager.PurchaseManager
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.databinding.ItemVkPaymentBinding
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.main.vk.VkSearchFragment
import com.revenuecat.purchases.StoreStandIn
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.cloudpayments.sdk.configuration.CloudpaymentsStandIn

/** Records the events that Analytics hands to AppMetrica (it sends each to Firebase too). */
@Implements(YandexMetrica::class)
class ShadowAppMetrica {
    /**
     * Shared across tests, so it must be cleared before each scenario, as openPacks does.
     */
    companion object {
        val events = mutableListOf<String>()

        /**
         * JvmStatic plus Implementation lets Robolectric route the static reportEvent here; only
         * the event name is kept and the JSON value is dropped.
         */
        @JvmStatic
        @Implementation
        fun reportEvent(eventName: String, jsonValue: String?) {
            events.add(eventName)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowAppMetrica::class])
class VkSearchPaymentFragmentTest : AppHost() {

    /**
     * Set by openPacks, which every test and helper relies on having run first.
     */
    private lateinit var main: NavigationActivity

    private fun screen() = main.supportFragmentManager.findFragmentById(R.id.container)

    /** The VK tab; its buy button (locked at 0, "add" otherwise) opens the packs. */
    private fun openPacks(balance: Int = 0): VkSearchPaymentFragment {
        ShadowAppMetrica.events.clear()
        main = openMain()
        // Set after openMain but before the VK tab is clicked, so the tab reads this balance when
        // it opens.
        koin<PreferencesStorage>().setVkSearchCount(balance)
        main.findViewById<View>(R.id.vk).performClick()
        idle()
        // A zero balance shows the locked buy button, and any other balance shows the add button.
        main.findViewById<View>(if (balance == 0) R.id.buyRequestButton else R.id.addButton).performClick()
        // Returns only once the last pack's price is on screen.
        until { texts(main).contains("349,00 ₽") }
        return screen() as VkSearchPaymentFragment
    }

    /**
     * Binds each currently attached row of the packs list, in layout order.
     */
    private fun packs(fragment: VkSearchPaymentFragment) = fragment.binding.content.recycler.let { recycler ->
        (0 until recycler.childCount).map { ItemVkPaymentBinding.bind(recycler.getChildAt(it)) }
    }

    private fun status(): PaymentStatusFragment {
        until { screen() is PaymentStatusFragment }
        return screen() as PaymentStatusFragment
    }

    @Test
    fun englishPaysThroughTheStoreUnpaidGives3004ThenAPaidPackAddsToTheBalance() {
        val fragment = openPacks(balance = 3)
        val rows = packs(fragment)
        assertEquals(listOf("1 request", "5 requests", "10 requests", "15 requests"), rows.map { it.titleText.text.toString() })
        assertEquals(listOf("50,00 ₽", "179,00 ₽", "299,00 ₽", "349,00 ₽"), rows.map { it.priceText.text.toString() })
        // The 5-request pack is selected by default, and clicking row 2 moves the single check
        // there.
        assertEquals(listOf(false, true, false, false), rows.map { it.radioButton.isChecked })
        rows[2].root.performClick()
        idle()
        assertEquals(listOf(false, false, true, false), packs(fragment).map { it.radioButton.isChecked })

        // Without store approval the purchase fails with code 3004 and the balance stays at 3.
        fragment.binding.content.payButton.performClick()
        val error = status()
        assertEquals("Error code: 3004", error.binding.subtitleText.text.toString())
        error.binding.primaryButton.performClick()
        until { screen() === fragment && texts(main).contains("349,00 ₽") }
        assertEquals(3, koin<PreferencesStorage>().getVkSearchCount())
        // The packs' view was made again, and still one collector takes the store's packs.
        assertEquals(1, koin<PurchaseManager>().vkItems.subscriptionCount.value)
        // After "Try again" the list shows 5 requests selected again, and Pay buys that pack.
        assertEquals(listOf(false, true, false, false), packs(fragment).map { it.radioButton.isChecked })

        // With approval the default 5-request pack is bought: 3 plus 5 gives 8, and exactly one
        // vk_item5 event is reported.
        StoreStandIn.approvePurchasesForTest = true
        fragment.binding.content.payButton.performClick()
        assertEquals("You now have 8 requests", status().binding.subtitleText.text.toString())
        assertEquals(8, koin<PreferencesStorage>().getVkSearchCount())
        assertEquals(listOf("vk_item5"), ShadowAppMetrica.events.filter { it.startsWith("vk_item") })
        status().binding.primaryButton.performClick()
        until { screen() is VkSearchFragment }
    }

    @Test
    @Config(qualifiers = "+ru")
    fun russianShowsUnavailableWhoseButtonPaysByCardAndADeclineShowsTheReason() {
        // In Russian the store is not offered; payRuButton pays by card, and without card approval
        // the status shows code 5005 and the balance stays at 0.
        val fragment = openPacks()
        fragment.binding.content.payButton.performClick()
        idle()
        assertTrue(texts(main).contains("Payment through Google Play is not available in your region"))
        main.findViewById<View>(R.id.payRuButton).performClick()
        assertEquals("Error code: 5005", status().binding.subtitleText.text.toString())
        assertEquals(0, koin<PreferencesStorage>().getVkSearchCount())
    }

    /** Each pack's card price is the catalogue's, and a paid pack adds its own count and event. */
    @Test
    @Config(qualifiers = "+ru")
    fun eachPackChargesItsPriceAndCreditsItsCount() {
        // Card payments are approved for every pack in the loop.
        CloudpaymentsStandIn.approvePaymentsForTest = true
        val prices = listOf("50.00", "179.00", "299.00", "349.00")
        var balance = 0
        // For the counts 1, 5, 10 and 15 the running balance grows 0, 1, 6, 16, 31. Each launched
        // card payment must carry the matching amount; for example, the 10-request pack charges
        // 299.00.
        listOf(1, 5, 10, 15).forEachIndexed { index, count ->
            val fragment = openPacks(balance)
            packs(fragment)[index].root.performClick()
            idle()
            fragment.binding.content.payButton.performClick()
            idle()
            main.findViewById<View>(R.id.payRuButton).performClick()
            balance += count
            assertEquals("You now have $balance requests", status().binding.subtitleText.text.toString())
            assertEquals(prices[index], CloudpaymentsStandIn.launched.last().paymentData.amount)
            assertEquals(balance, koin<PreferencesStorage>().getVkSearchCount())
            assertEquals(listOf("vk_item$count"), ShadowAppMetrica.events.filter { it.startsWith("vk_item") })
        }
    }
}
