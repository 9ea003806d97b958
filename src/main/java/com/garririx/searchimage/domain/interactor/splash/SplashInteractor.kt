/*
 * Contract for one suspending call that checks subscription information.
 */
package com.garririx.searchimage.domain.interactor.splash

interface SplashInteractor {
    suspend fun getSubscriptionInfo()
}
