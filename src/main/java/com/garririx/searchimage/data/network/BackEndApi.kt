/*
 * Retrofit endpoint that POSTs a prebuilt request body to upload and returns an UploadResponse
 * wrapped in Result.
 */
package com.garririx.searchimage.data.network

import com.garririx.searchimage.domain.entity.network.uploadresponse.UploadResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface BackEndApi {

    @POST("upload")
    suspend fun uploadImage(
        @Body body: RequestBody,
    ): Result<UploadResponse>


}
