/*
 * Contract for VK search: upload an image to get results, read a stored search count, and fetch
 * profile data for an ids string.
 */
package com.garririx.searchimage.domain.interactor.vk

import com.garririx.searchimage.domain.entity.network.profileinfo.VkProfileResponse
import com.garririx.searchimage.domain.entity.network.vk.VkSearchResponse

import okhttp3.RequestBody

interface VkSearchInteractor {
    suspend fun uploadImage(requestBody: RequestBody): Result<VkSearchResponse>
    fun getVkSearchCount(): Int
    suspend fun getVkResponse(ids: String): Result<VkProfileResponse>
}
