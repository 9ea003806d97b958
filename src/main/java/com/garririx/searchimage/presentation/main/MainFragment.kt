/*
 * Shows the home screen: a menu list built from the MenuEnum values and a subscription card that
 * mirrors MainViewModel's state. When the view is created, the fragment asks the view model to
 * check the subscription. It then collects the state flow and copies each state's text and
 * resource ids into the views. Menu taps come back through onItemMenuClicked, which either
 * replaces this fragment or asks the host found in onAttach to switch tabs.
 */
package com.garririx.searchimage.presentation.main

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garririx.searchimage.R
import com.garririx.searchimage.databinding.FragmentMainBinding
import com.garririx.searchimage.domain.entity.enums.BottomMenuEnum
import com.garririx.searchimage.domain.entity.enums.MenuEnum
import com.garririx.searchimage.presentation.OnTabChangeListener
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.main.adapter.MainMenuAdapter
import com.garririx.searchimage.presentation.main.standartsearch.StandartSearchFragment
import com.garririx.searchimage.presentation.subscription.SubscriptionFragment
import com.garririx.searchimage.utils.addNavigationBarPadding
import com.garririx.searchimage.utils.addStatusBarPadding
import com.garririx.searchimage.utils.replaceFragment
import org.koin.android.ext.android.inject

class MainFragment : BaseFragment<FragmentMainBinding>(FragmentMainBinding::inflate),
    MainMenuAdapter.OnActionListener {

    private lateinit var listener: OnTabChangeListener
    private val viewModel by inject<MainViewModel>()
    private val adapter: MainMenuAdapter by lazy { MainMenuAdapter(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the parent fragment as host and falls back to the activity; if neither
        // implements OnTabChangeListener, the hard cast throws ClassCastException.
        listener = parentFragment as? OnTabChangeListener ?: requireActivity() as OnTabChangeListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including a return from the back stack, and before the
        // collector below starts.
        viewModel.checkSubscription()

        with(binding) {
            linearLayout.addStatusBarPadding()
            root.addNavigationBarPadding()
            recycler.adapter = adapter
            // Items appear in the enum's declaration order.
            adapter.submit(MenuEnum.values().toList())

            // The collection suspends while the view is below RESUMED and ends with the view
            // lifecycle, so views are only touched while they exist.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.state.collect {
                    expirationDateText.text = it.buttonText
                    subscriptionValueText.setText(it.subscriptionStatus)
                    subscriptionDescriptionText.setText(it.subscriptionDescription)
                    expirationDateText.setBackgroundResource(it.buttonDrawableRes)
                    susbcriptionImage.setImageResource(it.subscriptionImage)

                    // Both listeners are reassigned on every emitted state, and both open the same
                    // SubscriptionFragment.newInstance(false).
                    subscriptionLayout.setOnClickListener {
                        replaceFragment(SubscriptionFragment.newInstance(false))
                    }

                    subtitleText.text = String.format(getString(R.string.home_subtitle), "5.5.5")
                    expirationDateText.setOnClickListener {
                        replaceFragment(SubscriptionFragment.newInstance(false))
                    }
                }
            }
        }
    }

    /**
     * Any MenuEnum value not named here does nothing.
     */
    override fun onItemMenuClicked(data: MenuEnum) {
        when (data) {
            MenuEnum.STANDART_SEARCH -> replaceFragment(StandartSearchFragment.newInstance())
            MenuEnum.VK_SEARCH -> listener.onTabChanged(BottomMenuEnum.VK)
            MenuEnum.PREMIUM_SEARCH -> listener.onTabChanged(BottomMenuEnum.PREMIUM)
            else -> Unit
        }
    }
}
