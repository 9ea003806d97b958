/*
 * These are effects the onboarding flow can emit: a rate dialog, feedback or status.
 */
package com.garririx.searchimage.presentation.onboarding

sealed interface OnBoardingEffects {
    object ShowRateDialog : OnBoardingEffects
    object OpenFeedback : OnBoardingEffects
    object OpenStatus : OnBoardingEffects
}
