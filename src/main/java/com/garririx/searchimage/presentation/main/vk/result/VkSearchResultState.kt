/*
 * A sealed set of states for the VK result screen, so a when over them covers every case without
 * an else branch; only Content carries rows.
 */
package com.garririx.searchimage.presentation.main.vk.result

import com.garririx.searchimage.presentation.main.vk.result.adapter.VkSearchResultAdapter

/**
 * Loading is the initial state; Empty means the search found nobody.
 */
sealed interface VkSearchResultState {
    object Loading : VkSearchResultState

    object Empty : VkSearchResultState

    data class Content(
        val items: List<VkSearchResultAdapter.ItemData>
    ) : VkSearchResultState
}
