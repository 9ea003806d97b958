/*
 * Implements the VK search contract by delegation. Network calls go to the VK repository, and the
 * search count comes from preferences storage. Results pass straight through, with no caching.
 */
package com.garririx.searchimage.domain.interactor.vk

import com.garririx.searchimage.data.repository.VkRepository
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.domain.entity.network.profileinfo.VkProfileResponse
import com.garririx.searchimage.domain.entity.network.vk.VkSearchResponse

import okhttp3.RequestBody

class VkSearchInteractorImpl(
    private val vkRepository: VkRepository,
    private val preferencesStorage: PreferencesStorage
) :
    VkSearchInteractor {
    /**
     * Reads storage again on every call, since this class keeps no copy.
     */
    override fun getVkSearchCount() = preferencesStorage.getVkSearchCount()

    override suspend fun uploadImage(requestBody: RequestBody): Result<VkSearchResponse> =
        vkRepository.uploadImage(requestBody)

    override suspend fun getVkResponse(ids: String): Result<VkProfileResponse> = vkRepository.getVkResponse(ids)
}
