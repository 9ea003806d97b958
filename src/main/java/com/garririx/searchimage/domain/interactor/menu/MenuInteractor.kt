/*
 * Declares menu operations: device id lookup, subscription check and read, and restore.
 */
package com.garririx.searchimage.domain.interactor.menu

import com.garririx.searchimage.domain.entity.subscription.SubscriptionData

interface MenuInteractor {
    fun getDeviceId(): String
    suspend fun checkSubscription()
    fun getSubscriptionData(): SubscriptionData
    fun restore()
}
