/*
 * One search hit read from vk_id, Score and a Details list, each possibly null.
 */
package com.garririx.searchimage.domain.entity.network.vk

import com.google.gson.annotations.SerializedName

data class Output(
    @SerializedName("Details")
    val details: List<Detail>?,
    @SerializedName("Score")
    val score: Double?,
    @SerializedName("vk_id")
    val vkId: Int?
)
