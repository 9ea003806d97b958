/*
 * Exposes subscription state from the repository and uploads an image through the backend API. For
 * the upload, it keeps only the link from what the API returns.
 */
package com.garririx.searchimage.domain.interactor.standart

import com.garririx.searchimage.data.network.BackEndApi
import com.garririx.searchimage.domain.entity.subscription.SubscriptionData
import com.garririx.searchimage.domain.repository.SubscriptionRepository

import kotlinx.coroutines.flow.SharedFlow

import okhttp3.RequestBody

class StandartSearchInteractor(
    private val api: BackEndApi,
    private val subscriptionRepository: SubscriptionRepository
) {
    /**
     * A SharedFlow can be collected by several collectors at once.
     */
    fun getSubscriptionState(): SharedFlow<SubscriptionData> = subscriptionRepository.getSubscriptionState()
    /**
     * Each value that map produces from uploadImage is cut down to its link field.
     */
    suspend fun getImageLink(body: RequestBody) = api.uploadImage(body).map { it.link }
}
