/*
 * Serves the menu by delegating each call to the device id provider or the subscription
 * repository. The suspending check combines both, passing the provider's id to the repository. The
 * other methods each forward to a single collaborator.
 */
package com.garririx.searchimage.domain.interactor.menu

import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.domain.entity.subscription.SubscriptionData
import com.garririx.searchimage.domain.repository.SubscriptionRepository

class MenuInteractorImpl(
    private val subscriptionRepository: SubscriptionRepository,
    private val deviceIdProvider: DeviceIdProvider,
) : MenuInteractor {

    override fun getDeviceId(): String {
        return deviceIdProvider.getDeviceId()
    }

    override suspend fun checkSubscription() {
        subscriptionRepository.checkSubscription(deviceIdProvider.getDeviceId())
    }

    override fun getSubscriptionData(): SubscriptionData {
        return subscriptionRepository.getSubscription()
    }

    /**
     * Unlike checkSubscription, restore is not suspending and passes no device id to the
     * repository.
     */
    override fun restore() {
        subscriptionRepository.restore()
    }
}
