/*
 * Runs the onboarding flow as a pager of three pages: two step fragments and a subscription
 * screen. User swiping is turned off, so the page changes only through next and prev, which the
 * pages call through OnboardingActionListener. The back button first pops a feedback or status
 * fragment if one is present. Otherwise it moves back a page, or finishes on the first page. The
 * close button starts NavigationActivity as the new root.
 */
package com.garririx.searchimage.presentation.onboarding

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.databinding.ActivityOnboardingBinding
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.subscription.SubscriptionFragment
import com.garririx.searchimage.utils.startAsRoot
import org.koin.android.ext.android.inject

class OnBoardingActivity : AppCompatActivity(), OnboardingActionListener {
    private val viewModel: OnboardingSecondStepViewModel by inject()
    private val analytics: Analytics by inject()

    private lateinit var binding: ActivityOnboardingBinding
    private lateinit var pagerAdapter: OnboardingPagerAdapter
    /**
     * The pager's current item, which the pager itself restores when the activity is recreated.
     */
    private val page: Int get() = binding.onboardingPager.currentItem
    private var isShowDialog: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, including when the activity is recreated.
        analytics.sendFirstOpen()

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val pages = listOf<BaseFragment<*>>(
            OnBoardingFirstStepFragment(),
            OnBoardingSecondStepFragment(),
            SubscriptionFragment.newInstance(true)
        )

        pagerAdapter = OnboardingPagerAdapter(this).also { it.submitList(pages) }

        binding.onboardingPager.adapter = pagerAdapter
        // With input disabled, only next() and prev() can change the page.
        binding.onboardingPager.isUserInputEnabled = false
        binding.dotsIndicator.attachTo(binding.onboardingPager)
        binding.closeOnboardingButton.setOnClickListener {
            startAsRoot(NavigationActivity::class)
        }
        // The callback is registered enabled and is never disabled, so every back press is handled
        // here.
        onBackPress {
            if (
                supportFragmentManager.findFragmentByTag("feedback") == null &&
                supportFragmentManager.findFragmentByTag("status") == null
            ) {
                // On page 0 the activity finishes, and on page 2 the pager moves to page 1.
                if (page == 0) {
                    finish()
                } else {
                    prev()
                }
            } else {
                // An open feedback or status fragment is removed first, and the page stays where
                // it is.
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Registers the callback with this activity as its lifecycle owner. The lambda runs with the
     * OnBackPressedCallback as its receiver.
     */
    fun onBackPress(callback: OnBackPressedCallback.() -> Unit) {
        onBackPressedDispatcher.addCallback(this, true) {
            callback()
        }
    }

    override fun next() {
        // Animates to the following page, using the pager's current item as the base.
        binding.onboardingPager.setCurrentItem(page + 1, true)
    }

    override fun prev() {
        binding.onboardingPager.setCurrentItem(page - 1, true)
    }
}
