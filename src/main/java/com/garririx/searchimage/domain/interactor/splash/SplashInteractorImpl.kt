/*
 * Starts loading products from the purchase manager once, when the interactor is built. Later,
 * getSubscriptionInfo asks the repository to check the subscription for the device ID it gets from
 * the provider.
 */
package com.garririx.searchimage.domain.interactor.splash

import com.garririx.searchimage.data.manager.PurchaseManager
import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.domain.repository.SubscriptionRepository

class SplashInteractorImpl(
    private val repository: SubscriptionRepository,
    purchaseManager: PurchaseManager,
    private val deviceIdProvider: DeviceIdProvider
) :
    SplashInteractor {
    init {
        purchaseManager.getProducts()
    }

    override suspend fun getSubscriptionInfo() {
        // The function returns Unit, so the caller gets no value from checkSubscription.
        repository.checkSubscription(deviceIdProvider.getDeviceId())
    }
}
