/*
 * Returns the premium search price as nullable text, asking the purchase manager for products
 * before reading the price.
 */
package com.garririx.searchimage.domain.interactor.premium

import com.garririx.searchimage.data.manager.PurchaseManager

class PremiumSearchInteractor(private val purchaseManager: PurchaseManager) {

    fun getPremiumSearchPrice(): String? {
        purchaseManager.getProducts()
        return purchaseManager.getPremiumSearchPrice()
    }

}
