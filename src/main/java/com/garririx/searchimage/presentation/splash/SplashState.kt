/*
 * Single instance passed as SplashViewModel's initial state.
 */
package com.garririx.searchimage.presentation.splash

object SplashState
