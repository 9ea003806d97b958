/*
 * Shows the subscription plans screen. It passes list taps and the pay button to an injected view
 * model, then renders that model's state and one-off effects. onViewCreated gives the view model a
 * weak reference to the fragment, then sets up views and listeners and starts two collectors that
 * run only while the view is resumed. The onboarding flag from the arguments changes the toolbar,
 * the bottom padding and which screen comes next.
 */
package com.garririx.searchimage.presentation.subscription

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.garririx.searchimage.R
import com.garririx.searchimage.databinding.FragmentSubscriptionBinding
import com.garririx.searchimage.domain.entity.enums.SubscriptionEnum
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.general.PaymentUnavailableFragment
import com.garririx.searchimage.presentation.main.standartsearch.StandartSearchFragment
import com.garririx.searchimage.presentation.subscription.adapter.SubscriptionAdapter
import com.garririx.searchimage.utils.makeGone
import com.garririx.searchimage.utils.makeVisible
import com.garririx.searchimage.utils.replaceFragment
import com.garririx.searchimage.utils.startAsRoot
import com.garririx.searchimage.utils.toDpInInt
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

class SubscriptionFragment :
    BaseFragment<FragmentSubscriptionBinding>(FragmentSubscriptionBinding::inflate),
    PaymentUnavailableFragment.OnActionListener {

    private val viewModel: SubscriptionViewModel by inject()

    private val adapter by lazy {
        // Created lazily on first access in initView, so requireContext() runs only after the
        // fragment is attached. Each item the user selects in the list is forwarded to the view
        // model.
        SubscriptionAdapter(requireContext()) { viewModel.selectPaymentItem(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because of the WeakReference, whatever the view model keeps from this call does not by
        // itself stop the fragment from being garbage collected.
        viewModel.initCloudPayment(WeakReference(this))

        // requireArguments() throws if the fragment was built without arguments, so create it
        // through newInstance. A bundle without this key reads as false.
        val isOnboarding = requireArguments().getBoolean(IS_ONBOARDING)
        initView(isOnboarding)
        initListener()
        initState()
        initEffect(isOnboarding)
    }

    private fun initState() = with(binding) {
        // Tied to the view lifecycle, so the collector is cancelled when the view is destroyed. It
        // is also suspended whenever the view is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.state.collect {
                when (it) {
                    is SubscriptionState.Loading -> {
                        constraintLayout.makeGone()
                        progress.makeVisible()
                    }

                    is SubscriptionState.Result -> {
                        constraintLayout.makeVisible()
                        progress.makeGone()
                        // The format string receives three arguments in this order: month price,
                        // month price again, then half-year price. The resource must consume them
                        // in that sequence.
                        subscriptionDescriptionText.text = String.format(
                            getString(R.string.subscription_description),
                            it.monthPrice,
                            it.monthPrice,
                            it.halfYearPrice
                        )
                        adapter.submitList(it.list)
                        payButton.setText(it.buttonText)
                    }
                }
            }
        }
    }

    private fun initEffect(isOnboarding: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.effect.collect {
                when (it) {
                    SubscriptionEffect.NextScreen -> {
                        // During onboarding, the navigation activity is started as the new root.
                        // Otherwise the standard search fragment replaces this one.
                        if (isOnboarding) startAsRoot(NavigationActivity::class)
                        else replaceFragment(StandartSearchFragment.newInstance())
                    }

                    is SubscriptionEffect.RuErrorStub -> {
                        val fragment = PaymentUnavailableFragment.newInstance(it.config)

                        // The screen goes into R.id.container through childFragmentManager, so it
                        // is nested inside this fragment, and back removes it. This fragment
                        // implements its OnActionListener, whose callback is onPayRuCardClicked
                        // below.
                        childFragmentManager.beginTransaction()
                            .replace(R.id.container, fragment)
                            .addToBackStack(null)
                            .commit()
                    }

                    is SubscriptionEffect.PaymentResult -> {
                        // The status screen replaces this fragment. Its primary button either
                        // starts the navigation activity as root or pops the parent back stack,
                        // depending on isSuccess.
                        val fragment = PaymentStatusFragment.newInstance(
                            it.config,
                            primaryButtonClicked = {
                                if (it.isSuccess) startAsRoot(NavigationActivity::class)
                                else parentFragmentManager.popBackStack()
                            }
                        )

                        replaceFragment(fragment)
                    }

                    is SubscriptionEffect.MessageEffect -> {
                        Toast.makeText(
                            requireContext(),
                            it.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    private fun initView(isOnboarding: Boolean) = with(binding) {
        recycler.adapter = adapter
        toolbar.apply {
            if (isOnboarding) {
                navigationIcon = null
                title = getString(R.string.try_for_free)
            }
        }
        // Adds 56 dp of bottom padding, converted to pixels, only in onboarding mode.
        if (isOnboarding) payLayout.setPadding(0, 0, 0, 56.toDpInInt(requireContext()))

        // Only the two top corners are rounded. Each CornerSize lambda returns 50 for any bounds.
        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setTopLeftCorner(
                CornerFamily.ROUNDED,
                CornerSize { 50f }
            )
            .setTopRightCorner(
                CornerFamily.ROUNDED,
                CornerSize { 50f }
            ).build()
        buttonLayout.shapeAppearanceModel = shapeAppearanceModel
    }

    private fun initListener() = with(binding) {
        payButton.setOnClickListener {
            // Casts the host activity to AppCompatActivity, which throws if the fragment sits in
            // any other kind of activity.
            viewModel.pay(requireActivity() as AppCompatActivity)
        }

        payDescription.setOnClickListener { viewModel.showErrorPayScreen() }

        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * The selected payment value is ignored, and the view model starts its cloud payment flow.
     */
    override fun onPayRuCardClicked(payment: SubscriptionEnum) {
        viewModel.payCloudPayment()
    }

    companion object {

        private const val IS_ONBOARDING = "is_onboarding"

        /**
         * The flag is stored in the arguments bundle, so it is kept when the fragment is
         * recreated. onViewCreated reads it back from there.
         */
        fun newInstance(isOnboarding: Boolean): SubscriptionFragment {
            val bundle = bundleOf(
                IS_ONBOARDING to isOnboarding
            )
            val fragment = SubscriptionFragment()
            fragment.arguments = bundle
            return fragment
        }

    }
}
