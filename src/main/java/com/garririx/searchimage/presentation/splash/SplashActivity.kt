/*
 * Shows the splash layout and starts the subscription fetch, then after 500 ms replaces itself
 * with onboarding on first open or main navigation otherwise. The first-open flag is cleared after
 * that choice, and the pending navigation is dropped on destroy.
 */
package com.garririx.searchimage.presentation.splash

import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.garririx.searchimage.R
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.onboarding.OnBoardingActivity
import com.garririx.searchimage.utils.startAsRoot

import org.koin.android.ext.android.inject

class SplashActivity : AppCompatActivity() {

    private val preferencesStorage: PreferencesStorage by inject()
    private val viewModel: SplashViewModel by inject()
    /**
     * Created during construction on the main thread, so the no-argument Handler posts to the main
     * looper.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Navigation does not wait for this fetch.
        viewModel.getSubscriptionInfo()
        handler.postDelayed({
            if (preferencesStorage.firstOpen) startAsRoot(OnBoardingActivity::class)
            else startAsRoot(NavigationActivity::class)
            preferencesStorage.setFirstOpen()
        }, 500)
    }

    // A splash left within the 500 ms opens nothing and keeps the first-open flag.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
