/*
 * Shows a paid premium search for one image: the image, an email field, and two pay buttons. The
 * image URI comes in through the argument bundle from newInstance and is passed to the view
 * model's init before any other view model call. Typing forwards the email to the view model, and
 * the pay buttons start a payment only while the email field is non-empty. Two coroutines collect
 * the view model's state and effect flows. The state drives content and loading visibility, and
 * the Next effect opens a payment status screen whose button closes the flow or steps back.
 */
package com.garririx.searchimage.presentation.main.premium.payment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.garririx.searchimage.R
import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.databinding.FragmentPremiumSearchPaymentBinding
import com.garririx.searchimage.domain.entity.enums.BottomMenuEnum
import com.garririx.searchimage.domain.entity.enums.LanguageEnum
import com.garririx.searchimage.presentation.OnTabChangeListener
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.main.menu.feedback.FeedbackFragment
import com.garririx.searchimage.presentation.subscription.SubscriptionFragment
import com.garririx.searchimage.utils.getCurrentLanguage
import com.garririx.searchimage.utils.loadImage
import com.garririx.searchimage.utils.makeGone
import com.garririx.searchimage.utils.makeVisible
import com.garririx.searchimage.utils.replaceFragment

import org.koin.android.ext.android.inject

class PremiumSearchPaymentFragment :
    BaseFragment<FragmentPremiumSearchPaymentBinding>(FragmentPremiumSearchPaymentBinding::inflate) {

    private val viewModel by inject<PremiumSearchPaymentViewModel>()
    private val analytics by inject<Analytics>()

    /**
     * Set in onAttach, so it is ready before any click handler or effect callback can use it.
     */
    lateinit var listener: OnTabChangeListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried first, then the activity; if neither implements
        // OnTabChangeListener, the hard cast throws ClassCastException.
        listener = parentFragment as? OnTabChangeListener
            ?: requireActivity() as OnTabChangeListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the string stored by newInstance under the same IMAGE key; requireArguments throws
        // if the fragment was created without arguments.
        val imageUri = requireArguments().getString(IMAGE)

        viewModel.init(requireActivity() as AppCompatActivity, this, Uri.parse(imageUri))

        binding.toolbar.setNavigationOnClickListener { back() }

        binding.editLayout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(searchText: CharSequence?, start: Int, before: Int, count: Int) {
                // Called on every keystroke with the whole current text, so the view model always
                // holds the latest email value.
                viewModel.onEmailChange(searchText.toString())

            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

        binding.feedbackText.setOnClickListener {
            replaceFragment(FeedbackFragment())
        }
        binding.subscriptionText.setOnClickListener {
            analytics.sendPremiumSearchClickStartSub()
            replaceFragment(SubscriptionFragment.newInstance(isOnboarding = false))
        }

        binding.image.loadImage(imageUri)

        binding.payButtonGP.setOnClickListener {
            // For example, an empty field shows the error toast, RU pays through
            // payWithCloudManager, EN pays through payWithPurchase, and any other language does
            // nothing.
            if (binding.editLayout.text.isNotEmpty()) {
                when (requireContext().getCurrentLanguage()) {
                    LanguageEnum.RU -> viewModel.payWithCloudManager()
                    LanguageEnum.EN -> viewModel.payWithPurchase()
                    else -> {}
                }
            } else {
                Toast.makeText(requireContext(), R.string.premium_search_error, Toast.LENGTH_LONG).show()
            }
        }

        // Unlike payButtonGP, this button ignores the language and always uses payWithCloudManager
        // once the email check passes.
        binding.payButtonCP.setOnClickListener {
            if (binding.editLayout.text.isNotEmpty()) {
                viewModel.payWithCloudManager()
            } else {
                Toast.makeText(requireContext(), R.string.premium_search_error, Toast.LENGTH_LONG).show()
            }
        }

        // launchWhenResumed suspends the collector while the view is below RESUMED, so views are
        // only touched while the screen is active.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.state.collect { state ->
                when (state) {
                    is PremiumSearchPaymentState.Content -> {
                        binding.content.makeVisible()
                        // Both the discount text and the subscription offer appear only for users
                        // without a subscription.
                        binding.discountText.isVisible = !state.hasSubscription
                        binding.subscriptionText.isVisible = !state.hasSubscription
                        binding.payButtonCP.setSubtitleText(state.subtitle)
                        binding.payButtonGP.setSubtitleText(state.subtitle)
                        binding.discountText.text = state.discountText
                        binding.loading.root.makeGone()
                    }
                    PremiumSearchPaymentState.Loading -> {
                        binding.content.makeGone()
                        binding.loading.root.makeVisible()
                    }
                    // Same as Loading, but it also hides the loading layout's title and subtitle
                    // texts.
                    PremiumSearchPaymentState.LoadingPayment -> {
                        binding.content.makeGone()
                        binding.loading.root.makeVisible()
                        binding.loading.titleText.makeGone()
                        binding.loading.subtitleText.makeGone()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.effect.collect { effect ->
                if (effect is PremiumSearchPaymentEffect.Next) {
                    replaceFragment(
                        PaymentStatusFragment.newInstance(
                            config = effect.config,
                            primaryButtonClicked = {
                                if (effect.isSuccess) {
                                    // On success, the activity's whole back stack is popped,
                                    // inclusive of the first entry, and then the MAIN tab is
                                    // selected through the listener.
                                    requireActivity().supportFragmentManager.popBackStack(
                                        null,
                                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                                    )
                                    listener.onTabChanged(BottomMenuEnum.MAIN)
                                } else {
                                    // On failure, one back press leaves the status screen so the
                                    // user can try paying again.
                                    requireActivity().onBackPressed()
                                }
                            }
                        )
                    )
                }
            }
        }
    }

    companion object {
        private const val IMAGE = "image"
        /**
         * Only the URI string is stored; it is parsed back into a Uri in onViewCreated.
         */
        fun newInstance(imageUri: String): PremiumSearchPaymentFragment =
            PremiumSearchPaymentFragment().apply {
                arguments = bundleOf(IMAGE to imageUri)
            }
    }
}
