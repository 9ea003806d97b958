/*
 * Fetches profiles through users.get, with the version and the city and bdate fields fixed in the
 * path; the token and user ids go in as query parameters.
 */
package com.garririx.searchimage.data.network

import com.garririx.searchimage.domain.entity.network.profileinfo.VkProfileResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface VkApi {
    @POST("users.get?v=5.131&fields=city,bdate")
    suspend fun getVkInfo(
        @Query("access_token") token: String,
        @Query("user_ids") userIds: String
    ): Result<VkProfileResponse>
}
