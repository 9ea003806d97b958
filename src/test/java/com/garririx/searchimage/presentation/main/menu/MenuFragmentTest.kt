/*
 * Checks the menu tab: the account id it shows, that each row opens its screen or an outside link,
 * and the feedback form. openMenu reaches the menu through the bottom bar. Rows are tapped by
 * their title and buttons by id inside the container, and links are read from the activity that
 * Robolectric recorded as started. Feedback is checked through toasts, the cleared fields, the
 * messages the server received, the mail intent and the clipboard.
 */
package com.garririx.searchimage.presentation.main.menu

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garririx.searchimage.AppHost
import com.garririx.searchimage.R
import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.main.menu.feedback.FeedbackFragment
import com.garririx.searchimage.presentation.main.menu.returns.ReturnsFragment
import com.garririx.searchimage.presentation.main.menu.subscriptioncontrol.SubscriptionControlFragment
import com.garririx.searchimage.presentation.main.premium.PremiumSearchFragment
import com.garririx.searchimage.presentation.main.standartsearch.StandartSearchFragment
import com.garririx.searchimage.presentation.main.vk.VkSearchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MenuFragmentTest : AppHost() {

    private lateinit var main: NavigationActivity

    private val shown: Fragment? get() = main.supportFragmentManager.findFragmentById(R.id.container)

    private fun openMenu() {
        // Goes through openMain, so onboarding is marked as seen and the app starts from its
        // launcher like a returning user's.
        main = openMain()
        // The bar's item view has the menu id, so the click acts like a tap on the Menu tab.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.menu).performClick()
        idle()
    }

    private fun tap(id: Int) {
        // Looks the id up inside the container only, so a view with the same id in the bar is
        // never clicked.
        main.findViewById<View>(R.id.container).findViewById<View>(id).performClick()
        idle()
    }

    private fun back() {
        main.onBackPressed()
        idle()
    }

    /** Taps the menu row named [title]. */
    private fun tapRow(title: Int) = tapRow(main, main.getString(title))

    private fun openedLink(): String {
        // nextStartedActivity takes the intent off Robolectric's queue, so each call reads the
        // next start; it must be a view intent that carries its link as data.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    @Test
    fun menuShowsTheAccountAndEachItemOpensItsScreenOrLink() {
        openMenu()
        val account = main.findViewById<TextView>(R.id.accountId).text.toString()
        // The account shown is the device id itself, unformatted.
        assertEquals(koin<DeviceIdProvider>().getDeviceId(), account)

        tapRow(R.string.menu_hand_rate_app)
        assertEquals("https://play.google.com/store/apps/details?id=com.garririx.searchimage", openedLink())

        tapRow(R.string.menu_standart_search_title)
        // Each screen opened from the menu is closed with back before the next row, so every tap
        // starts from the menu.
        assertTrue(shown is StandartSearchFragment)
        back()
        tapRow(R.string.menu_vk_search_title)
        assertTrue(shown is VkSearchFragment)
        back()
        tapRow(R.string.menu_hand_search_premium)
        assertTrue(shown is PremiumSearchFragment)
        back()

        tapRow(R.string.menu_hand_restore_purchase)
        // The restore row shows the shared status screen, told apart by its restore title among
        // the visible texts.
        assertTrue(shown is PaymentStatusFragment)
        assertTrue(main.getString(R.string.restore_title) in texts(main))
        tap(R.id.primaryButton)
        assertTrue(shown is FeedbackFragment)
        back()
        // Two backs are needed: the first closes the feedback form and the second the status
        // screen, leaving the menu.
        back()
        tapRow(R.string.menu_hand_feedback)
        assertTrue(shown is FeedbackFragment)
    }

    @Test
    fun returnsAndSubscriptionControlOpenTheirLinks() {
        openMenu()
        tapRow(R.string.menu_hand_returns)
        assertTrue(shown is ReturnsFragment)
        tap(R.id.linkLayout)
        // Both pages open their link through a layout with the same id, each as a view intent.
        assertEquals("https://support.google.com/googleplay/answer/2479637?hl=ru", openedLink())
        back()

        tapRow(R.string.menu_hand_control_subscription)
        assertTrue(shown is SubscriptionControlFragment)
        tap(R.id.linkLayout)
        assertEquals("https://my.cloudpayments.ru", openedLink())
    }

    @Test
    fun feedbackSendsTheContactAndMessageToTelegram() {
        openMenu()
        tapRow(R.string.menu_hand_feedback)
        val contact = main.findViewById<EditText>(R.id.editLayout)
        val message = main.findViewById<EditText>(R.id.editDescriptionLayout)

        contact.setText("@ann")
        tap(R.id.contactMeButton)
        // A contact without a message is refused with an error toast, and nothing is sent.
        assertEquals(main.getString(R.string.premium_search_error), ShadowToast.getTextOfLatestToast())

        message.setText("no results")
        tap(R.id.contactMeButton)
        assertEquals(main.getString(R.string.we_will_contact_you), ShadowToast.getTextOfLatestToast())
        // Both fields are cleared after a send, and joining them checks both at once.
        assertEquals("", contact.text.toString() + message.text.toString())
        // The message reaches the server through a background request, so the test waits for it.
        until { server.messages.isNotEmpty() }
        // The text joins contact and message in a fixed format, with "@ann" and "no results"
        // giving exactly this line.
        assertEquals(listOf("contact: @ann, message: no results"), server.messages.map { it.text })

        tap(R.id.emailText)
        // The mail intent sits inside a chooser as its EXTRA_INTENT; the chooser is what the
        // activity started.
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@feedback.example", mail.dataString)

        tap(R.id.copyImage)
        // Copying puts the address in the first clip item and shows a confirmation toast.
        val clip = main.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("support@feedback.example", clip.getItemAt(0).text)
        assertEquals(main.getString(R.string.copied_to_buffer), ShadowToast.getTextOfLatestToast())
    }
}
