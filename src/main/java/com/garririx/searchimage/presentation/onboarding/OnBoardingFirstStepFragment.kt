/*
 * Shows the first onboarding step and, when its next button is tapped, asks the listener found in
 * onAttach to advance. onAttach must run before any click can reach the listener.
 */
package com.garririx.searchimage.presentation.onboarding

import android.content.Context
import android.os.Bundle
import android.view.View

import com.garririx.searchimage.databinding.FragmentOnboardingFirstStepBinding
import com.garririx.searchimage.presentation.base.BaseFragment

class OnBoardingFirstStepFragment : BaseFragment<FragmentOnboardingFirstStepBinding>(FragmentOnboardingFirstStepBinding::inflate) {

    private lateinit var listener: OnboardingActionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the parent fragment as listener and falls back to the activity; the cast throws
        // if neither implements OnboardingActionListener.
        listener = (parentFragment as? OnboardingActionListener) ?: requireActivity() as OnboardingActionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.next.setOnClickListener {
            listener.next()
        }
    }

    companion object {

        fun newInstance(): OnBoardingFirstStepFragment {
            return OnBoardingFirstStepFragment()
        }

    }

}
