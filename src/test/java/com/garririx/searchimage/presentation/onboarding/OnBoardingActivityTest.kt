/*
 * Walks the three-page onboarding and the rate dialog it can show. The onboarding intent is
 * captured once from the splash's first started activity and reused to start OnBoardingActivity.
 * Next buttons and back presses move the ViewPager2: back on the first page finishes the activity,
 * and the close button opens NavigationActivity. With Remote Config's rating_enabled on, the rate
 * dialog appears on the second page as a child of the second-step fragment. Four stars lead to a
 * status screen pointing to the Play Store, three lead to feedback, and the stored rate show time
 * decides whether the dialog comes back.
 */
package com.garririx.searchimage.presentation.onboarding

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.garririx.searchimage.AppHost
import com.garririx.searchimage.R
import com.garririx.searchimage.data.provider.RemoteConfigProvider
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.general.rate.RateDialog
import com.garririx.searchimage.presentation.main.menu.feedback.FeedbackFragment
import com.garririx.searchimage.presentation.subscription.SubscriptionFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest : AppHost() {

    /** The intent with which the splash opens onboarding on the first launch. */
    private val onboardingIntent: Intent by lazy {
        val splash = launch()
        idle(600)
        shadowOf(splash).nextStartedActivity!!
    }

    private fun onboarding() = start(onboardingIntent) as OnBoardingActivity

    private fun OnBoardingActivity.page() = findViewById<ViewPager2>(R.id.onboarding_pager).currentItem

    private inline fun <reified F> OnBoardingActivity.fragment(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Returns the rate dialog only while it is showing, looked up among the second-step fragment's
     * child fragments; it is null when the dialog is absent or dismissed.
     */
    private fun OnBoardingActivity.rateDialog(): RateDialog? = supportFragmentManager.fragments
        .filterIsInstance<OnBoardingSecondStepFragment>().singleOrNull()?.childFragmentManager?.fragments
        ?.filterIsInstance<RateDialog>()?.singleOrNull()?.takeIf { it.dialog?.isShowing == true }

    /** Turns on Remote Config's rating_enabled as a fetched value would. */
    private fun enableRating() {
        // Only the defaults are set here, so the wait confirms that the provider reads true before
        // onboarding opens.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("rating_enabled" to true))
        until { koin<RemoteConfigProvider>().isRatingDialogEnabled() }
    }

    /** Onboarding moved to its second page, where the rate dialog shows. */
    private fun secondPage(): OnBoardingActivity = onboarding().apply {
        fragment<OnBoardingFirstStepFragment>().binding.next.performClick()
        idle()
    }

    private fun rate(activity: OnBoardingActivity, stars: Float) {
        // Setting the rating alone triggers the dialog's action; the wait ends once a fragment
        // tagged feedback or status exists.
        activity.rateDialog()!!.binding.ratingBar.rating = stars
        until { listOf("feedback", "status").any { activity.supportFragmentManager.findFragmentByTag(it) != null } }
    }

    @Test
    fun nextAndBackMoveThroughThePagesAndCloseOpensTheMainScreen() {
        val activity = onboarding()
        assertEquals(0, activity.page())
        activity.fragment<OnBoardingFirstStepFragment>().binding.next.performClick()
        idle()
        assertEquals(1, activity.page())
        assertNull(activity.rateDialog())
        activity.fragment<OnBoardingSecondStepFragment>().binding.next.performClick()
        idle()
        assertEquals(2, activity.page())
        val toolbar = activity.fragment<SubscriptionFragment>().binding.toolbar
        // Inside onboarding, the subscription page has no navigation icon.
        assertNull(toolbar.navigationIcon)
        assertEquals("Try for free", toolbar.title)

        // Each back press steps one page back; on page 0 it finishes the activity.
        activity.onBackPressed()
        assertEquals(1, activity.page())
        activity.onBackPressed()
        assertEquals(0, activity.page())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)

        val again = onboarding()
        again.findViewById<android.view.View>(R.id.close_onboarding_button).performClick()
        assertEquals(NavigationActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun aRecreatedOnboardingKeepsItsPageForBackAndNext() {
        // setup drives the activity to resumed so that recreate can run a configuration change,
        // and the page index must survive it.
        val controller = Robolectric.buildActivity(OnBoardingActivity::class.java, onboardingIntent).setup()
        controller.get().fragment<OnBoardingFirstStepFragment>().binding.next.performClick()
        idle()
        val activity = controller.recreate().get()
        idle()
        assertEquals(1, activity.page())
        activity.fragment<OnBoardingSecondStepFragment>().binding.next.performClick()
        idle()
        assertEquals(2, activity.page())
        activity.onBackPressed()
        // Two backs from page 2 land on page 0 without finishing, so back follows the restored
        // page.
        activity.onBackPressed()
        assertEquals(0, activity.page())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun rateDialogOnTheSecondPageSendsFourStarsToTheStore() {
        enableRating()
        val activity = onboarding()
        // Even with rating enabled, no dialog shows on the first page.
        assertNull(activity.rateDialog())
        activity.fragment<OnBoardingFirstStepFragment>().binding.next.performClick()
        idle()
        assertTrue(activity.rateDialog() != null)

        rate(activity, 4f)
        // Four stars dismiss the dialog and show the status fragment, whose primary button opens
        // the app's Play Store page with ACTION_VIEW.
        assertNull(activity.rateDialog())
        val status = activity.supportFragmentManager.findFragmentByTag("status") as PaymentStatusFragment
        assertTrue(status.isVisible)
        assertEquals("Thank you for your rating!", status.binding.titleText.text)
        status.binding.primaryButton.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.garririx.searchimage", store.dataString)

        // Back removes the status fragment and leaves the pager on page 1.
        activity.onBackPressed()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("status"))
        assertEquals(1, activity.page())
    }

    @Test
    fun threeStarsOpenFeedbackAndARatedDialogNeverShowsAgain() {
        enableRating()
        val activity = secondPage()
        rate(activity, 3f)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("feedback") is FeedbackFragment)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("feedback")!!.isVisible)
        // A new onboarding shows no dialog, because rating stored Long.MAX_VALUE as the next show
        // time.
        assertNull(secondPage().rateDialog())
        assertEquals(Long.MAX_VALUE, koin<PreferencesStorage>().getRateShowTime())
    }

    @Test
    fun closeAndNotNowPutTheDialogOffForAWeek() {
        enableRating()
        // Runs the same check for the close image and then the not-now text.
        for (button in listOf<(RateDialog) -> android.view.View>({ it.binding.closeImage }, { it.binding.notNowText })) {
            // Resets the show time to 0 so the dialog can appear on each pass.
            koin<PreferencesStorage>().setRateShowTime(0)
            val activity = secondPage()
            button(activity.rateDialog()!!).performClick()
            idle()
            assertNull(activity.rateDialog())
            // The stored time must be within one minute of now plus seven days, which is
            // 604,800,000 ms ahead; a second onboarding then shows no dialog.
            val week = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7)
            assertTrue(Math.abs(koin<PreferencesStorage>().getRateShowTime() - week) < 60_000)
            assertNull(secondPage().rateDialog())
        }
    }
}
