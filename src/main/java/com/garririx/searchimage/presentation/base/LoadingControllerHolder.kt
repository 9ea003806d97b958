package com.garririx.searchimage.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garririx.searchimage.databinding.LayoutLoadingBinding
import com.garririx.searchimage.presentation.views.statelayout.StateLayout

/**
 * The LOADING view of a StateLayout: a progress indicator with nothing to bind.
 */
class LoadingControllerHolder : StateLayout.BindingHolder<LayoutLoadingBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): LayoutLoadingBinding = LayoutLoadingBinding.inflate(inflater, parent, attachToRoot)

    override fun onBindView(viewBinding: LayoutLoadingBinding) = Unit
}
