/*
 * Runs once per process start, before any screen is created, to configure third-party services in
 * order: Firebase with remote config, RevenueCat purchases keyed to the device's ANDROID_ID,
 * Firebase Analytics, OneSignal push, AppMetrica, and then Koin with the network and main modules.
 * None of the asynchronous results is awaited, so startup goes on whether or not a fetch succeeds.
 */
package com.garririx.searchimage.presentation

import android.app.Application
import android.provider.Settings
import androidx.core.os.bundleOf
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.garririx.searchimage.di.mainModule
import com.garririx.searchimage.di.networkModule
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        val remoteConfig = Firebase.remoteConfig
        // For an hour after a successful fetch, further fetches are served from the cache instead
        // of the server.
        val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // This runs asynchronously, so remote values stay at their defaults or last activated
        // state until the task finishes.
        remoteConfig.fetchAndActivate()

        Purchases.debugLogsEnabled = true
        // ANDROID_ID stays the same across launches of this app on this device, so RevenueCat gets
        // the same user ID each time and purchases stay attached to it.
        val userId =
            Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

        val billingConfig = PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY")
            .appUserID(userId)
            .build()
        Purchases.configure(billingConfig)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = bundleOf(
            "event" to "test",
        )
        firebaseAnalytics.logEvent("app_start", bundle)
        // Sends verbose entries to logcat and keeps on-screen alert logging off.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APPID)

        val config =
            YandexMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000") // YOUR_YANDEX_METRICA_API_KEY: AppMetrica takes a key of this form only
                .build()
        YandexMetrica.activate(this.applicationContext, config)
        // Records activity starts as events without explicit calls in each screen.
        YandexMetrica.enableActivityAutoTracking(this)

        // Start Koin
        startKoin {
            // Log Koin into Android logger
            androidLogger()
            // Reference Android context
            androidContext(this@App)
            // Load modules
            modules(listOf(networkModule, mainModule))
        }
    }

    companion object{
        private const val ONESIGNAL_APPID = "YOUR_ONESIGNAL_APP_ID"
    }
}
