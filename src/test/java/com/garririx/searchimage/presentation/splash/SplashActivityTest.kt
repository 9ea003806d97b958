package com.garririx.searchimage.presentation.splash

import com.garririx.searchimage.AppHost
import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.domain.repository.SubscriptionRepository
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppHost() {

    @Test
    fun firstLaunchShowsOnboardingOnceThenTheMainScreen() {
        val splash = launch()
        assertTrue(splash is SplashActivity)
        assertTrue(follow(splash) is OnBoardingActivity)
        assertFalse(koin<PreferencesStorage>().firstOpen)

        assertTrue(follow(launch()) is NavigationActivity)
    }

    @Test
    fun splashChecksTheSubscriptionOfThisDeviceAtCloudPayments() {
        val repository = koin<SubscriptionRepository>()
        launch()
        idle(600)
        assertFalse(repository.getSubscription().isActive)

        server.markPaid(koin<DeviceIdProvider>().getDeviceId(), days = 12)
        launch()
        until { repository.getSubscription().isActive }
        assertEquals(12, repository.getSubscription().remainingDays)
    }
}
