/*
 * The three states the VK search screen can show; only Available carries data, the balance text.
 */
package com.garririx.searchimage.presentation.main.vk

sealed interface VkSearchState {
    object Locked : VkSearchState

    object Loading : VkSearchState

    data class Available(
        val balanceValue: String
    ) : VkSearchState
}
