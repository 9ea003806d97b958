/*
 * Top-level search reply: an Output list plus Searches_remaining, and either may be null.
 */
package com.garririx.searchimage.domain.entity.network.vk

import com.google.gson.annotations.SerializedName

data class VkSearchResponse(
    @SerializedName("Output")
    val output: List<Output>?,
    @SerializedName("Searches_remaining")
    val searchesRemaining: Int?
)
