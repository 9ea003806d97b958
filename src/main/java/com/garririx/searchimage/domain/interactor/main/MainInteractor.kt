/*
 * Declares a synchronous subscription read and a suspending subscription check.
 */
package com.garririx.searchimage.domain.interactor.main

import com.garririx.searchimage.domain.entity.subscription.SubscriptionData

interface MainInteractor {
    fun getSubscription(): SubscriptionData
    suspend fun checkSubscription()
}
