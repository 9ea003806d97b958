/*
 * Declares a class with no members and no declared supertype.
 */
package com.garririx.searchimage.domain.interactor.vk

class VkSearchPaymentInteractorImpl
