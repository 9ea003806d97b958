/*
 * Effect type parameter for the VK search view model; nothing implements it here.
 */
package com.garririx.searchimage.presentation.main.vk

sealed interface VkSearchEffect
