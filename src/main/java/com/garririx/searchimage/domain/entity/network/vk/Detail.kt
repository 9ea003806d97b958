/*
 * Gson fills one match detail; every field is nullable, so a JSON key that is absent arrives as
 * null and must be checked before use.
 */
package com.garririx.searchimage.domain.entity.network.vk

import com.google.gson.annotations.SerializedName

data class Detail(
    @SerializedName("albumid")
    val albumid: Int?,
    @SerializedName("photoid")
    val photoid: Int?,
    @SerializedName("size")
    val size: Int?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("x")
    val x: Int?,
    @SerializedName("y")
    val y: Int?
)
