/*
 * Shows a confirmation screen whose texts, second-checkbox visibility and subscription come from a
 * Config stored in the fragment arguments by newInstance. onAttach resolves the host listener
 * first, so it is ready before any click. The pay button passes only when the first checkbox is
 * checked and, if shown, the second too. It then reports the subscription to the host and pops
 * this fragment; back press also pops it without reporting.
 */
package com.garririx.searchimage.presentation.general

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.garririx.searchimage.R
import com.garririx.searchimage.databinding.FragmentPaymentUnavailableBinding
import com.garririx.searchimage.domain.entity.enums.SubscriptionEnum
import com.garririx.searchimage.presentation.base.BaseFragment
import kotlinx.parcelize.Parcelize

class PaymentUnavailableFragment :
    BaseFragment<FragmentPaymentUnavailableBinding>(FragmentPaymentUnavailableBinding::inflate) {

    @Parcelize
    data class Config(
        val titleText: String,
        val descriptionText: String,
        val isSecondCheckBoxVisible: Boolean = true,
        val subscriptionEnum: SubscriptionEnum
    ) : Parcelable

    interface OnActionListener {
        fun onPayRuCardClicked(payment: SubscriptionEnum)
    }

    companion object {
        private const val CONFIG = "config"

        fun newInstance(config: Config): PaymentUnavailableFragment {
            return PaymentUnavailableFragment().apply {
                arguments = bundleOf(
                    CONFIG to config
                )
            }
        }
    }

    private lateinit var listener: OnActionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment wins if it implements the interface, otherwise the activity is used;
        // a host implementing neither throws ClassCastException here.
        listener = parentFragment as? OnActionListener ?: requireActivity() as OnActionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Config is read only from the arguments; a fragment created without newInstance fails
        // here with NullPointerException.
        val config: Config = requireArguments().getParcelable(CONFIG)!!

        // Back press closes this screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            parentFragmentManager.popBackStack()
        }

        binding.run {
            descriptionText.text = config.descriptionText
            titleText.text = config.titleText

            checkbox2.isVisible = config.isSecondCheckBoxVisible

            // Without this movement method, links in subText would show but not respond to taps.
            subText.movementMethod = LinkMovementMethod.getInstance()

            payRuButton.setOnClickListener {
                // A hidden second checkbox counts as done: checkbox1 on and checkbox2 hidden gives
                // true, while checkbox1 on and checkbox2 shown but off gives false.
                val isAllCheckBoxChecked = checkbox1.isChecked &&
                        (checkbox2.isChecked || !config.isSecondCheckBoxVisible)

                if (!isAllCheckBoxChecked) {
                    showToast(getString(R.string.payment_unavailable_all_checkbox_must_be_done))
                    return@setOnClickListener
                }

                // The host is told before the pop, while this fragment is still attached.
                listener.onPayRuCardClicked(config.subscriptionEnum)

                // Close fragment
                parentFragmentManager.popBackStack()
            }
        }
    }
}
