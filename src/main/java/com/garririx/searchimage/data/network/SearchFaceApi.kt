/*
 * POSTs a caller-built body to request with the token as a query parameter, returning a
 * VkSearchResponse in a Result.
 */
package com.garririx.searchimage.data.network

import com.garririx.searchimage.domain.entity.network.vk.VkSearchResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchFaceApi {

    @POST("request")
    suspend fun uploadImageVK(
        @Query("token") token: String,
        @Body body: RequestBody
    ): Result<VkSearchResponse>
}
