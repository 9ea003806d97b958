/*
 * Contract for stepping forward or back between onboarding steps.
 */
package com.garririx.searchimage.presentation.onboarding

interface OnboardingActionListener {

    fun next()
    fun prev()

}
