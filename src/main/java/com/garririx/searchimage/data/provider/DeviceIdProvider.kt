/*
 * Returns the RevenueCat app user ID; Purchases must be configured before this is called.
 */
package com.garririx.searchimage.data.provider

import com.revenuecat.purchases.Purchases

class DeviceIdProvider {
    fun getDeviceId(): String = Purchases.sharedInstance.appUserID
}
