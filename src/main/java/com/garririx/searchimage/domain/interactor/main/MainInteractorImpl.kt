/*
 * Serves the main screen by forwarding subscription calls to the repository. The suspending check
 * adds the device id from the provider, and the read goes straight to the repository.
 */
package com.garririx.searchimage.domain.interactor.main

import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.domain.entity.subscription.SubscriptionData
import com.garririx.searchimage.domain.repository.SubscriptionRepository

class MainInteractorImpl(
    private val subscriptionRepository: SubscriptionRepository,
    private val deviceIdProvider: DeviceIdProvider,
) : MainInteractor {

    /**
     * The device id is fetched on every call rather than stored, so each check passes whatever the
     * provider returns at that moment.
     */
    override suspend fun checkSubscription() {
        subscriptionRepository.checkSubscription(deviceIdProvider.getDeviceId())
    }

    override fun getSubscription(): SubscriptionData {
        return subscriptionRepository.getSubscription()
    }
}
