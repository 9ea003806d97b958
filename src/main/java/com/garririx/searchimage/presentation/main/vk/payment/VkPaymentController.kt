/*
 * Supplies a StateLayout controller for the VK payment screen that maps the UNAVAILABLE and
 * CONTENT states to binding holders, each of which inflates its own layout. Both holders wire
 * their pay button to the buyRequests callback passed in at construction, so the owner of the
 * controller decides what a tap does.
 */
package com.garririx.searchimage.presentation.main.vk.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garririx.searchimage.databinding.LayoutVkPaymentContentBinding
import com.garririx.searchimage.databinding.LayoutVkPaymentRuErrorBinding
import com.garririx.searchimage.presentation.views.statelayout.StateLayout

class VkPaymentController(
    private val buyRequests: () -> Unit
) : StateLayout.Controller() {

    /**
     * Each call builds a fresh map with new holder instances, and any state other than these two
     * has no holder here.
     */
    override fun getHolders(): Map<StateLayout.State, StateLayout.BindingHolder<out ViewBinding>> {
        return mapOf(
            StateLayout.State.UNAVAILABLE to UnavailableHolder(),
            StateLayout.State.CONTENT to ContentHolder(),
        )
    }

    /**
     * Declared inner so the holder can call the enclosing controller's buyRequests lambda.
     */
    inner class UnavailableHolder : StateLayout.BindingHolder<LayoutVkPaymentRuErrorBinding>() {

        override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean) =
            LayoutVkPaymentRuErrorBinding.inflate(inflater, parent, attachToRoot)

        override fun onBindView(viewBinding: LayoutVkPaymentRuErrorBinding) {
            viewBinding.payRuButton.setOnClickListener { buyRequests() }
        }
    }

    inner class ContentHolder : StateLayout.BindingHolder<LayoutVkPaymentContentBinding>() {

        override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean) =
            LayoutVkPaymentContentBinding.inflate(inflater, parent, attachToRoot)

        override fun onBindView(viewBinding: LayoutVkPaymentContentBinding) {
            viewBinding.payButton.setOnClickListener { buyRequests() }
        }
    }
}
