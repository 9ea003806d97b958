/*
 * Supplies the holders a StateLayout uses to show one VK search result screen in three states:
 * content, loading and empty. getHolders maps each state to its holder, and each holder inflates
 * its own binding and then fills it in onBindView. The holders are inner classes, so they read the
 * controller's imageUri and callbacks at bind time. A new imageUri is seen only by holders bound
 * after it is set. Only the empty state wires up the two callbacks.
 */
package com.garririx.searchimage.presentation.main.vk.result

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garririx.searchimage.databinding.LayoutVkSearchResultContentBinding
import com.garririx.searchimage.databinding.LayoutVkSearchResultEmptyBinding
import com.garririx.searchimage.databinding.LayoutVkSearchResultLoadingBinding
import com.garririx.searchimage.presentation.views.statelayout.StateLayout
import com.garririx.searchimage.utils.loadImage

/**
 * openGallery and openHandSearch are called only from the empty state's buttons.
 */
class VkSearchResultController(
    private val openGallery: () -> Unit,private val openHandSearch: () -> Unit,
    var imageUri: Uri
) : StateLayout.Controller() {

    /**
     * Each call builds new holder instances, so no holder object is shared between two calls.
     */
    override fun getHolders(): Map<StateLayout.State, StateLayout.BindingHolder<out ViewBinding>> {
        return mapOf(
            StateLayout.State.CONTENT to ContentHolder(),
            StateLayout.State.LOADING to LoadingHolder(),
            StateLayout.State.EMPTY to EmptyHolder()
        )
    }

    inner class ContentHolder : StateLayout.BindingHolder<LayoutVkSearchResultContentBinding>() {

        override fun getViewBinding(
            inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean
        ): LayoutVkSearchResultContentBinding = LayoutVkSearchResultContentBinding.inflate(
            inflater, parent, attachToRoot
        )

        /**
         * The content layout gets no data from this controller.
         */
        override fun onBindView(viewBinding: LayoutVkSearchResultContentBinding) {

        }

    }

    inner class LoadingHolder : StateLayout.BindingHolder<LayoutVkSearchResultLoadingBinding>() {

        override fun getViewBinding(
            inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean
        ): LayoutVkSearchResultLoadingBinding = LayoutVkSearchResultLoadingBinding.inflate(
            inflater, parent, attachToRoot
        )

        override fun onBindView(viewBinding: LayoutVkSearchResultLoadingBinding) {
            // imageUri is read when the holder binds, not when it is created.
            viewBinding.image.loadImage(imageUri)
        }

    }
    inner class EmptyHolder : StateLayout.BindingHolder<LayoutVkSearchResultEmptyBinding>() {

        override fun getViewBinding(
            inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean
        ): LayoutVkSearchResultEmptyBinding = LayoutVkSearchResultEmptyBinding.inflate(
            inflater, parent, attachToRoot
        )

        override fun onBindView(viewBinding: LayoutVkSearchResultEmptyBinding) {
            viewBinding.image.loadImage(imageUri)
            // The take-picture button calls openGallery, so no camera is started here.
            viewBinding.takePictureButton.setOnClickListener { openGallery() }
            viewBinding.handSearchButton.setOnClickListener { openHandSearch() }
        }

    }
}
