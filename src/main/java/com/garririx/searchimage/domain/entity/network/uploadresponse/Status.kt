/*
 * Gson fills this upload status from the JSON keys description and value.
 */
package com.garririx.searchimage.domain.entity.network.uploadresponse

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("description")
    val description: String,
    @SerializedName("value")
    val value: Int
)
