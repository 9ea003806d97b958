/*
 * Checks the splash screen's routing and its subscription check, using the test host's launch,
 * follow, idle and until helpers. A first launch goes through onboarding, and onboarding clears
 * the first-open flag, so the next launch goes straight to the main screen. The splash also asks
 * the server for this device's account. The subscription stays inactive until the server marks the
 * device as paid, and then it shows the paid days.
 */
package com.garririx.searchimage.presentation.splash

import com.garririx.searchimage.AppHost
import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.domain.repository.SubscriptionRepository
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.onboarding.OnBoardingActivity
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppHost() {

    @Test
    fun firstLaunchShowsOnboardingOnceThenTheMainScreen() {
        val splash = launch()
        assertTrue(splash is SplashActivity)
        assertTrue(follow(splash) is OnBoardingActivity)
        // Onboarding has now set firstOpen to false, and that flag is what lets the next launch
        // skip onboarding.
        assertFalse(koin<PreferencesStorage>().firstOpen)

        assertTrue(follow(launch()) is NavigationActivity)
    }

    @Test
    fun splashChecksTheSubscriptionOfThisDeviceAtCloudPayments() {
        // A build that is not debuggable writes no request or answer to the log.
        val logged = mutableListOf<String>()
        // Collects every record written under OkHttpClient's logger name while the splash makes
        // its account check.
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        val repository = koin<SubscriptionRepository>()
        launch()
        idle(600)
        // The server has not marked this device as paid, so after the splash's check the
        // subscription is still inactive.
        assertFalse(repository.getSubscription().isActive)
        // The handler is detached before the assertion so that it is removed even when the
        // assertion fails.
        okHttpLog.removeHandler(handler)
        assertTrue(logged.isEmpty())

        server.markPaid(koin<DeviceIdProvider>().getDeviceId(), days = 12)
        launch()
        // The check runs in the background, so this waits for the repository to turn active; the
        // 12 paid days come back as remainingDays.
        until { repository.getSubscription().isActive }
        assertEquals(12, repository.getSubscription().remainingDays)
    }
}
