/*
 * Checks how NavigationActivity's bottom bar, back presses and home screen work together under
 * Robolectric. Each test opens the main screen through AppHost, then drives taps and back presses.
 * After every step it reads the fragment in the container and the selected bar item, since the bar
 * and the shown screen must stay in step. The paid tests mark the device as paid on the server, or
 * buy a month through the store, before opening the screen, and wait with until for the home card
 * to load its subscription.
 */
package com.garririx.searchimage.presentation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.garririx.searchimage.AppHost
import com.garririx.searchimage.R
import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.domain.repository.SubscriptionRepository
import com.garririx.searchimage.presentation.main.MainFragment
import com.garririx.searchimage.presentation.main.menu.MenuFragment
import com.garririx.searchimage.presentation.main.premium.PremiumSearchFragment
import com.garririx.searchimage.presentation.main.standartsearch.StandartSearchFragment
import com.garririx.searchimage.presentation.main.vk.VkSearchFragment
import com.garririx.searchimage.presentation.subscription.SubscriptionFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.revenuecat.purchases.StoreStandIn
import java.lang.ref.WeakReference
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NavigationActivityTest : AppHost() {

    /**
     * Replaced whenever a test opens or recreates the screen; the helpers below always read from
     * the latest one.
     */
    private lateinit var main: NavigationActivity

    /**
     * Read fresh on each use, so it reflects the last fragment transaction once idle has run it.
     */
    private val shown: Fragment? get() = main.supportFragmentManager.findFragmentById(R.id.container)
    private val selected: Int get() = main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId

    private fun tab(id: Int) {
        // A bottom bar's item views carry their menu item's id, so finding the view by that id and
        // clicking it acts like a user's tap.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(id).performClick()
        idle()
    }

    private fun back() {
        // idle lets the fragment transaction that back starts finish before the next assertion.
        main.onBackPressed()
        idle()
    }

    /**
     * Looks only inside the container, so views with the same id elsewhere in the activity are not
     * matched.
     */
    private fun text(id: Int) = main.findViewById<View>(R.id.container).findViewById<TextView>(id).text.toString()

    private fun tapRow(text: String) = tapRow(main, text)

    @Test
    fun eachTabShowsItsScreenAndBackKeepsTheBarInStep() {
        main = openMain()
        assertTrue(shown is MainFragment)
        tab(R.id.premium)
        assertTrue(shown is PremiumSearchFragment)
        tab(R.id.vk)
        assertTrue(shown is VkSearchFragment)
        tab(R.id.menu)
        assertTrue(shown is MenuFragment)

        // Back walks the tabs in reverse order, from the menu to VK, then premium, then home, with
        // the bar following each step.
        back()
        assertEquals(R.id.vk, selected)
        back()
        assertTrue(shown is PremiumSearchFragment)
        assertEquals(R.id.premium, selected)
        back()
        assertTrue(shown is MainFragment)
        assertEquals(R.id.home, selected)

        // A tab opened from the home menu: back returns home with the bar on home, and one more back leaves.
        tapRow(main.getString(R.string.menu_vk_search_title))
        assertTrue(shown is VkSearchFragment)
        assertEquals(R.id.vk, selected)
        back()
        assertTrue(shown is MainFragment)
        assertEquals(R.id.home, selected)
        back()
        // isFinishing shows that back from home closes the activity instead of showing an earlier
        // tab.
        assertTrue(main.isFinishing)
    }

    @Test
    fun aRecreatedMainScreenKeepsOnlyTheScreenItShowed() {
        // Built straight from NavigationActivity, without the launcher, since only the state kept
        // across recreation is checked.
        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        main = controller.get()
        tab(R.id.menu)
        // recreate destroys the activity and builds a new one from its saved state, as a
        // configuration change does; main must be replaced because the old activity is gone.
        main = controller.recreate().get()
        idle()
        // Only visible fragments are compared, so a restored fragment that is attached but hidden
        // passes, while a second visible screen fails the check.
        assertEquals(listOf(MenuFragment::class.java), main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
        assertEquals(R.id.menu, selected)
    }

    @Test
    fun homeOffersTheSubscriptionToAnUnpaidUserAndOpensTheSearches() {
        main = openMain()
        // Gives the home card extra looper time to show the subscription it loaded.
        idle(100)
        assertEquals(main.getString(R.string.home_subscription_inactive), text(R.id.subscriptionValueText))
        assertEquals(main.getString(R.string.home_subscription_inactive_description), text(R.id.subscription_description_text))
        assertEquals(main.getString(R.string.home_get_subscription), text(R.id.expirationDateText))
        val image = main.findViewById<ImageView>(R.id.susbcription_image).drawable
        // createdFromResId tells which drawable resource the image came from, here the lightning
        // image for an unpaid user.
        assertEquals(R.drawable.im_lighting_80, shadowOf(image).createdFromResId)

        // Home shows three menu rows, and the taps below reach two of them.
        assertEquals(3, main.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        tapRow(main.getString(R.string.menu_standart_search_title))
        assertTrue(shown is StandartSearchFragment)
        back()
        tapRow(main.getString(R.string.menu_premium_title))
        assertTrue(shown is PremiumSearchFragment)
        assertEquals(R.id.premium, selected)
        back()
        // Home's view was made three times; only the shown one's state collector runs.
        val home = shown as MainFragment
        // The fragment's own scope lasts as long as the fragment, so a collector started there on
        // each view creation would add up; summing the child jobs of both scopes catches that as
        // well as extra jobs on the view's scope.
        assertEquals(1, listOf(home, home.viewLifecycleOwner).sumOf { it.lifecycleScope.coroutineContext.job.children.count() })
        main.findViewById<View>(R.id.subscriptionLayout).performClick()
        idle()
        assertTrue(shown is SubscriptionFragment)
    }

    @Test
    fun homeShowsTheDaysLeftOfAPaidSubscription() {
        // Marked before the screen opens, so the first subscription check already sees 12 days.
        server.markPaid(koin<DeviceIdProvider>().getDeviceId(), days = 12)
        main = openMain()
        until { text(R.id.subscriptionValueText) == main.getString(R.string.home_subscription_active) }
        assertEquals(main.getString(R.string.home_subscription_active_description), text(R.id.subscription_description_text))
        assertEquals("12 days left", text(R.id.expirationDateText))
        val image = main.findViewById<ImageView>(R.id.susbcription_image).drawable
        assertEquals(R.drawable.im_hand_like_80, shadowOf(image).createdFromResId)
    }

    @Test
    fun aStoreSubscriptionCountsButCloudPaymentsDaysComeFirst() {
        main = openMain()
        StoreStandIn.approvePurchasesForTest = true
        // The callbacks are empty because the purchase result is read later through the
        // repository.
        koin<SubscriptionRepository>().buyMonth(WeakReference(main), {}, {})

        // Later launches check both: the store's month alone makes the card active, with its days.
        main = openMain()
        until { text(R.id.subscriptionValueText) == main.getString(R.string.home_subscription_active) }
        val storeDays = koin<SubscriptionRepository>().getSubscription().remainingDays
        // The range 28 to 31 allows for the length of the month that a one-month purchase covers.
        assertTrue(storeDays in 28..31)
        assertEquals("$storeDays days left", text(R.id.expirationDateText))

        server.markPaid(koin<DeviceIdProvider>().getDeviceId(), days = 12)
        main = openMain()
        // The server's 12 days replace the store's roughly 30, so the order of the sources
        // decides, not the larger count.
        until { text(R.id.expirationDateText) == "12 days left" }
        // The repository reports the same 12, so the card and the repository agree.
        assertEquals(12, koin<SubscriptionRepository>().getSubscription().remainingDays)
    }
}
