/*
 * Shows a side menu whose items switch the host's bottom tab, replace the current screen, open a
 * store page or start a purchase restore through the view model. The tab listener is resolved in
 * onAttach, so the fragment must be attached before any item is tapped. Once the view exists, two
 * coroutines read the view model while resumed: state fills the subscription card and account id,
 * and effects open a status screen that can lead on to feedback.
 */
package com.garririx.searchimage.presentation.main.menu

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garririx.searchimage.R
import com.garririx.searchimage.databinding.FragmentMenuBinding
import com.garririx.searchimage.domain.entity.enums.BottomMenuEnum
import com.garririx.searchimage.domain.entity.enums.SideMenuEnum
import com.garririx.searchimage.presentation.OnTabChangeListener
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.main.menu.feedback.FeedbackFragment
import com.garririx.searchimage.presentation.main.menu.returns.ReturnsFragment
import com.garririx.searchimage.presentation.main.menu.subscriptioncontrol.SubscriptionControlFragment
import com.garririx.searchimage.presentation.main.standartsearch.StandartSearchFragment
import com.garririx.searchimage.presentation.subscription.SubscriptionFragment
import com.garririx.searchimage.utils.openLink
import com.garririx.searchimage.utils.replaceFragment
import org.koin.android.ext.android.inject

class MenuFragment : BaseFragment<FragmentMenuBinding>(FragmentMenuBinding::inflate) {

    private val viewModel by inject<MenuViewModel>()

    /**
     * Set in onAttach. Reading it before then throws, so the adapter's tab callbacks depend on the
     * fragment being attached.
     */
    lateinit var listener: OnTabChangeListener

     /**
      * Built lazily on first use in onViewCreated. Each menu value maps to one action: two change
      * the host tab, one restores purchases, and the rest replace the screen or open a link.
      */
     private val adapter by lazy {
        MenuAdapter {
            when(it) {
                SideMenuEnum.VK_SEARCH -> {listener.onTabChanged(BottomMenuEnum.VK)}
                SideMenuEnum.PREMIUM_SEARCH -> {listener.onTabChanged(BottomMenuEnum.PREMIUM)}
                SideMenuEnum.STANDART_SEARCH -> { replaceFragment(StandartSearchFragment.newInstance())}
                SideMenuEnum.RATE_APP -> {openLink("https://play.google.com/store/apps/details?id=com.garririx.searchimage")}
                SideMenuEnum.RESTORE_PURCHASES -> {viewModel.restore() }
                SideMenuEnum.FEEDBACK -> { replaceFragment(FeedbackFragment())}
                SideMenuEnum.RETURN -> replaceFragment(ReturnsFragment())
                SideMenuEnum.SUBSCRIPTION -> replaceFragment(SubscriptionControlFragment())
            }
        }.apply {
            // The list holds every enum constant in declaration order, so the menu order follows
            // the enum.
            submitList(SideMenuEnum.values().toList())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the interface takes priority. Otherwise the activity
        // is cast, which throws ClassCastException if it does not implement it either.
        listener = parentFragment as? OnTabChangeListener ?: (requireActivity() as OnTabChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.adapter = adapter

        binding.version.text = "5.5.5"

        // Collection pauses whenever the view drops below resumed, and the scope is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.state.collect{
                with(binding) {
                    expirationDateText.setText(it.buttonText)
                    subscriptionValueText.setText(it.subscriptionStatus)
                    subscriptionDescriptionText.setText(it.subscriptionDescription)
                    expirationDateText.setBackgroundResource(it.buttonDrawableRes)
                    susbcriptionImage.setImageResource(it.subscriptionImage)
                    accountId.text  = it.accountId

                    // Both listeners are reassigned on every state emission. The card and the
                    // button both open the subscription screen with false passed to newInstance.
                    subscriptionLayout.setOnClickListener {
                        replaceFragment(SubscriptionFragment.newInstance(false))
                    }
                    expirationDateText.setOnClickListener {
                        replaceFragment(SubscriptionFragment.newInstance(false))
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.effect.collect {
                // Only the FeedbackScreen effect is acted on, and other effects are ignored. The
                // status screen's primary button replaces it with the feedback form.
                if(it == MenuEffect.FeedbackScreen) {
                    val paymentStatusFragment = PaymentStatusFragment.newInstance(
                        PaymentStatusFragment.Config(
                            title = getString(R.string.restore_title),
                            subtitle = getString(R.string.restore_subtitle),
                            image = R.drawable.im_success_200,
                            primaryButtonText = getString(R.string.restore_feedback),
                        ),
                        primaryButtonClicked = {
                        replaceFragment(FeedbackFragment())
                    })
                    replaceFragment(paymentStatusFragment)
                }
            }
        }

    }
}
