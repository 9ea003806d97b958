/*
 * Immutable UI state holding the formatted premium price text, empty by default.
 */
package com.garririx.searchimage.presentation.main.premium

data class PremiumSearchState(val premiumSearchPrice: String = "")
