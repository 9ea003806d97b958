/*
 * Shows the second onboarding step and turns one-off effects from its injected view model into
 * navigation: the feedback screen, a rating dialog, or a status screen whose button opens the
 * store listing. Rating and close events from the dialog are passed back to the view model. The
 * next button advances through the listener resolved in onAttach.
 */
package com.garririx.searchimage.presentation.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.garririx.searchimage.R
import com.garririx.searchimage.databinding.FragmentOnboardingSecondStepBinding
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.general.rate.RateDialog
import com.garririx.searchimage.presentation.main.menu.feedback.FeedbackFragment
import com.garririx.searchimage.utils.popBackStack
import com.garririx.searchimage.utils.replaceFragment

import org.koin.android.ext.android.inject

class OnBoardingSecondStepFragment :
    BaseFragment<FragmentOnboardingSecondStepBinding>(FragmentOnboardingSecondStepBinding::inflate),
    RateDialog.OnActionListener {

    private lateinit var listener: OnboardingActionListener

    private val viewModel: OnboardingSecondStepViewModel by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same lookup as the first step: parent fragment first, then the activity, throwing if
        // neither implements the listener.
        listener = (parentFragment as? OnboardingActionListener) ?: requireActivity() as OnboardingActionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.next.setOnClickListener {
            listener.next()
        }
        // Collection is tied to the view lifecycle and only makes progress while resumed, so
        // effects are not handled after the view is destroyed or while the fragment is in the
        // background.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.effects.collect { effect ->
                when(effect) {
                    OnBoardingEffects.OpenFeedback -> replaceFragment(FeedbackFragment(), tag = "feedback")
                    // Hosted by the child fragment manager; this fragment gets the dialog's rating
                    // and close events through RateDialog.OnActionListener.
                    OnBoardingEffects.ShowRateDialog -> RateDialog().show(childFragmentManager, null)
                    OnBoardingEffects.OpenStatus -> replaceFragment(
                        PaymentStatusFragment.newInstance(
                            config = PaymentStatusFragment.Config(
                                title = requireContext().getString(R.string.rate_dialog_high_rate),
                                subtitle = requireContext().getString(R.string.rate_dialog_high_rate_description),
                                image = R.drawable.im_success_200,
                                primaryButtonText = requireContext().getString(R.string.rate_dialog_high_rate_go_to_play_market),
                                isSecondaryButtonVisible = false,
                                footerText = requireContext().getString(R.string.rate_dialog_high_rate_footer)
                            ),
                            primaryButtonClicked = {
                                startActivity(Intent(Intent.ACTION_VIEW).apply {
                                    // Opens the app's store page through an implicit view intent,
                                    // then pops the parent's back stack, which is skipped when
                                    // there is no parent fragment.
                                    data = Uri.parse("https://play.google.com/store/apps/details?id=com.garririx.searchimage")
                                })
                                parentFragment?.popBackStack()
                            },
                        ),
                        tag = "status")
                }
            }
        }
    }

    override fun onRateClicked(rating: Float) {
        viewModel.onRateClicked(rating)
    }

    override fun onRateClosed() {
        // Closing the dialog resets the rate timing in the view model instead of recording a
        // rating.
        viewModel.resetShowRateTime()
    }
}
