/*
 * Sends image uploads to the face-search API and profile lookups to the VK API, each as a suspend
 * call whose Result the caller must unwrap for success or failure.
 */
package com.garririx.searchimage.data.repository

import com.garririx.searchimage.data.network.SearchFaceApi
import com.garririx.searchimage.data.network.VkApi
import com.garririx.searchimage.domain.entity.network.profileinfo.VkProfileResponse
import com.garririx.searchimage.domain.entity.network.vk.VkSearchResponse
import okhttp3.RequestBody

class VkRepository(
    private val vkApi: VkApi,
    private val searchFaceApi: SearchFaceApi
) {
    suspend fun uploadImage(requestBody: RequestBody) : Result<VkSearchResponse> =
        searchFaceApi.uploadImageVK(token = "YOUR_SEARCH_FACE_API_TOKEN", requestBody)

    /**
     * ids goes through unchanged as userIds, so it must already be in the form getVkInfo expects.
     */
    suspend fun getVkResponse(ids: String) : Result<VkProfileResponse> =
        vkApi.getVkInfo(token = "YOUR_VK_SERVICE_TOKEN", userIds = ids)

}
