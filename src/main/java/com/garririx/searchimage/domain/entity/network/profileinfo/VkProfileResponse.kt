/*
 * Wraps the JSON response array, left null if absent.
 */
package com.garririx.searchimage.domain.entity.network.profileinfo

import com.google.gson.annotations.SerializedName

data class VkProfileResponse(
    @SerializedName("response")
    val response: List<Response>?
)
