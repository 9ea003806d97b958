/*
 * Builds a YandexPayApi for one user by wrapping the shared network with an OAuth-token
 * interceptor and a default-uid interceptor, then pairing it with a response processor over the
 * shared serializer.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONSerializer
import com.yandex.xplat.common.Network
import com.yandex.xplat.common.NetworkInterceptor
import com.yandex.xplat.common.NetworkIntermediate

public open class YandexPayApiFactory(private val network: Network, private val serializer: JSONSerializer) {
    /**
     * Each call creates new interceptors and a new wrapper, so APIs for different tokens share
     * only network and serializer; defaultUid may stay null.
     */
    public open fun createForUser(oauthToken: String, defaultUid: Int? = null): YandexPayApi {
        val authInterceptor: NetworkInterceptor = PayMobileAuthInterceptor(oauthToken)
        val defaultUidInterceptor: NetworkInterceptor = DefaultUidAttachInterceptor(defaultUid)
        val defaultNetwork = NetworkIntermediate(
            network, mutableListOf(authInterceptor, defaultUidInterceptor)
        )
        val responseProcessor = ResponseProcessor(serializer)
        return YandexPayApi(defaultNetwork, responseProcessor)
    }
}
