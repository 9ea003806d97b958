/*
 * Starts twenty concurrent subscription-info requests within safeLaunch and waits for all of them.
 */
package com.garririx.searchimage.presentation.splash

import com.garririx.searchimage.domain.interactor.splash.SplashInteractor
import com.garririx.searchimage.presentation.base.BaseViewModel

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SplashViewModel(
    private val interactor: SplashInteractor
) : BaseViewModel<SplashState, SplashEffect>(SplashState) {

    /**
     * Never cleared, so a second call leaves 40 entries, and its awaitAll also waits on the first
     * twenty.
     */
    var list = arrayListOf<Deferred<Any>>()

    fun getSubscriptionInfo() {
        safeLaunch {
            repeat(20) {
                list.add(async { interactor.getSubscriptionInfo() })
            }
            list.awaitAll()
        }
    }
}
