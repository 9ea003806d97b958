/*
 * Retrofit endpoint that fetches subscription info for one account id, sent as the id query
 * parameter.
 */
package com.garririx.searchimage.data.network

import com.garririx.searchimage.domain.entity.subscription.SubscriptionResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CloudPaymentsApi {

    @GET("account_get-info")
    suspend fun getSubscriptionInfo(
        @Query("id") id: String
    ): Result<SubscriptionResponse>
}
