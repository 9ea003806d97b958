/*
 * Reads two boolean feature flags from the Firebase Remote Config singleton; each read returns the
 * currently activated value, or false when the key is absent.
 */
package com.garririx.searchimage.data.provider

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigProvider {
    private val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    fun isCrossPromoEnabled() = firebaseRemoteConfig.getBoolean(CROSS_PROMO)

    fun isRatingDialogEnabled() = firebaseRemoteConfig.getBoolean(RATING_DIALOG)


    companion object {
        private const val CROSS_PROMO = "cross_promo_enabled"
        private const val RATING_DIALOG = "rating_enabled"
    }
}
