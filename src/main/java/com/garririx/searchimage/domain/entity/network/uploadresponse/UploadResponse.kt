/*
 * Gson builds this from JSON holding a link string and a nested status object.
 */
package com.garririx.searchimage.domain.entity.network.uploadresponse

import com.google.gson.annotations.SerializedName

data class UploadResponse(
    @SerializedName("link")
    val link: String,
    @SerializedName("status")
    val status: Status
)
