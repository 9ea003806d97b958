/*
 * Gson-mapped subscription reply: a status string plus a nested data block carrying account,
 * subscription, trial and remaining-day fields.
 */
package com.garririx.searchimage.domain.entity.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("status")
    val status: String?
) {
    /**
     * Every field is nullable, so a reply lacking any key still maps; whoever reads these values
     * must choose their own defaults.
     */
    data class Data(
        @SerializedName("accountId")
        val accountId: String?,
        @SerializedName("isSubscriptionActive")
        val isSubscriptionActive: Boolean?,
        @SerializedName("isTrialActive")
        val isTrialActive: Boolean?,
        @SerializedName("isTrialExpired")
        val isTrialExpired: Boolean?,
        @SerializedName("remainingDays")
        val remainingDays: Int?
    )
}
