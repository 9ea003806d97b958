/*
 * Gives the state layout one view holder for each of three states: locked, available and the
 * shared loading view. The locked and available views both wire their button to the same
 * buyRequests callback, so the caller decides what buying does.
 */
package com.garririx.searchimage.presentation.main.vk

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.garririx.searchimage.databinding.LayoutVkSearchAvailableBinding
import com.garririx.searchimage.databinding.LayoutVkSearchLockedBinding
import com.garririx.searchimage.presentation.base.LoadingControllerHolder
import com.garririx.searchimage.presentation.views.statelayout.StateLayout

class VkSearchController(
    private val buyRequests: () -> Unit,
) : StateLayout.Controller() {

    /**
     * The keys of this map decide which holder the state layout uses for each state; a state with
     * no entry here gets no holder from this controller.
     */
    override fun getHolders(): Map<StateLayout.State, StateLayout.BindingHolder<out ViewBinding>> = mapOf(
        StateLayout.State.LOCKED to LockedHolder(),
        StateLayout.State.CONTENT to AvailableHolder(),
        StateLayout.State.LOADING to LoadingControllerHolder(),
    )

    inner class AvailableHolder : StateLayout.BindingHolder<LayoutVkSearchAvailableBinding>() {
        override fun getViewBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToRoot: Boolean
        ): LayoutVkSearchAvailableBinding {
            return LayoutVkSearchAvailableBinding.inflate(inflater, parent, attachToRoot)
        }

        override fun onBindView(viewBinding: LayoutVkSearchAvailableBinding) {
            // Runs the callback passed to the controller, so the available and locked screens
            // trigger the same action.
            viewBinding.addButton.setOnClickListener { buyRequests() }
        }
    }

    inner class LockedHolder : StateLayout.BindingHolder<LayoutVkSearchLockedBinding>() {
        override fun getViewBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToRoot: Boolean
        ): LayoutVkSearchLockedBinding {
            return LayoutVkSearchLockedBinding.inflate(inflater, parent, attachToRoot)
        }

        override fun onBindView(viewBinding: LayoutVkSearchLockedBinding) {
            viewBinding.buyRequestButton.setOnClickListener { buyRequests() }
        }
    }
}
