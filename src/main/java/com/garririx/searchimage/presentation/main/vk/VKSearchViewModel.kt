/*
 * Picks the VK search screen state from the interactor's remaining search count and hands it to
 * the base view model's state.
 */
package com.garririx.searchimage.presentation.main.vk

import android.app.Application

import com.garririx.searchimage.R
import com.garririx.searchimage.domain.interactor.vk.VkSearchInteractor
import com.garririx.searchimage.presentation.base.BaseViewModel

class VKSearchViewModel(
    private val context: Application,
    private val interactor: VkSearchInteractor
) : BaseViewModel<VkSearchState, VkSearchEffect>(VkSearchState.Loading) {

    fun getData() {
        // A count of 1 or more is formatted into the balance text and gives Available; a count of
        // 0 or below gives Locked.
        val state = if (interactor.getVkSearchCount() > 0) {
            VkSearchState.Available(context.getString(R.string.vk_search_balance_value).format(interactor.getVkSearchCount()))
        } else {
            VkSearchState.Locked
        }
        setState { state }
    }
}
