/*
 * Gson model for one profile entry; nullable fields take null for absent keys, and SerializedName
 * maps snake_case JSON keys to Kotlin names.
 */
package com.garririx.searchimage.domain.entity.network.profileinfo

import com.google.gson.annotations.SerializedName

/**
 * age and bdate arrive as raw strings; parse them before any date or number use.
 */
data class Response(
    @SerializedName("can_access_closed")
    val canAccessClosed: Boolean?,
    @SerializedName("deactivated")
    val deactivated: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("is_closed")
    val isClosed: Boolean?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("city")
    val city: City?,
    @SerializedName("age")
    val age: String?,
    @SerializedName("bdate")
    val bdate: String?
) {
    data class City(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("title")
        val title: String
    )
}
