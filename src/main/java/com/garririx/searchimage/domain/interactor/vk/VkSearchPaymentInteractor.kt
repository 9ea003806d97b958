/*
 * Declares a class with no body, parameters or supertype.
 */
package com.garririx.searchimage.domain.interactor.vk

class VkSearchPaymentInteractor
