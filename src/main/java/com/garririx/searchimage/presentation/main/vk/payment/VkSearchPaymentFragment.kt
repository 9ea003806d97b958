/*
 * Shows the VK search payment screen. It asks the injected view model for data, then shows either
 * a progress view or a StateLayout and fills a recycler with payment items. View model state picks
 * the progress, content or unavailable layout. One-shot effects open a payment status screen,
 * whose callback either moves on to the VK search screen or goes back. Item taps reach the view
 * model through the adapter listener that this fragment implements.
 */
package com.garririx.searchimage.presentation.main.vk.payment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garririx.searchimage.databinding.FragmentVkSearchPaymentBinding
import com.garririx.searchimage.domain.entity.enums.LanguageEnum
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.main.vk.VkSearchFragment
import com.garririx.searchimage.presentation.main.vk.payment.adapter.VkPaymentAdapter
import com.garririx.searchimage.presentation.views.statelayout.StateLayout
import com.garririx.searchimage.utils.getCurrentLanguage
import com.garririx.searchimage.utils.makeGone
import com.garririx.searchimage.utils.makeVisible
import com.garririx.searchimage.utils.replaceFragment
import org.koin.android.ext.android.inject

class VkSearchPaymentFragment : BaseFragment<FragmentVkSearchPaymentBinding>(FragmentVkSearchPaymentBinding::inflate), VkPaymentAdapter.OnActionListener {

    companion object {
        fun newInstance() = VkSearchPaymentFragment()
    }

    private val viewModel: VkSearchPaymentViewModel by inject()

    private val adapter by lazy { VkPaymentAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getData runs on every view creation, so recreating the view, for example on return from
        // the back stack, requests the data again.
        viewModel.apply {
            getData()
            initHolders(requireActivity() as AppCompatActivity, this@VkSearchPaymentFragment)
        }

        binding.apply {
            toolbar.setNavigationOnClickListener { back() }

            // The StateLayout's own buttons always pay through payWithCloudPayment, unlike the
            // content pay button below, which branches on language.
            stateLayout.setController(VkPaymentController { viewModel.payWithCloudPayment() })

            with(content) {
                recycler.adapter = adapter
                payButton.setOnClickListener {
                    // RU asks the view model for the payment error instead of paying, EN starts a
                    // purchase, and any other language makes the tap do nothing.
                    when (requireContext().getCurrentLanguage()) {
                        LanguageEnum.RU -> viewModel.showRuPaymentError()
                        LanguageEnum.EN -> viewModel.payWithPurchase()
                        else -> Unit
                    }
                }
            }

            // launchWhenResumed suspends collection while the view is below RESUMED, so a state
            // emitted in the meantime is rendered only once the screen resumes.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.state.collect { state ->
                    when (state) {
                        VkSearchPaymentState.Loading -> {
                            progress.makeVisible()
                            binding.stateLayout.makeGone()
                        }
                        is VkSearchPaymentState.Result -> {
                            progress.makeGone()
                            binding.stateLayout.setState(StateLayout.State.CONTENT)
                            binding.stateLayout.makeVisible()
                            adapter.submitList(state.list)
                        }
                        VkSearchPaymentState.RuPaymentError -> {
                            progress.makeGone()
                            stateLayout.setState(StateLayout.State.UNAVAILABLE)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is VkSearchPaymentEffect.PaymentResult -> {
                            // The status screen's callback replaces it with a new VkSearchFragment
                            // when the payment succeeded, and otherwise triggers a back press.
                            val fragment = PaymentStatusFragment.newInstance(effect.config, {
                                if (effect.isSuccess) replaceFragment(VkSearchFragment())
                                else requireActivity().onBackPressed()
                            })
                            replaceFragment(fragment)
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the adapter's item tap straight to the view model; the fragment keeps no selection
     * of its own.
     */
    override fun onPaymentItemClicked(data: VkPaymentAdapter.PaymentItem) {
        viewModel.selectPaymentItem(data)
    }
}
