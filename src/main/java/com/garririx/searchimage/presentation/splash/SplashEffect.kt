/*
 * Marker type for splash effects; it declares no members.
 */
package com.garririx.searchimage.presentation.splash

sealed interface SplashEffect {
}
