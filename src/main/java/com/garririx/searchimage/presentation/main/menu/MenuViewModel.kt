/*
 * Builds the menu screen state once, at construction, from subscription data, and forwards a
 * restore action. The init block starts a background subscription check. It then reads the
 * subscription data and the device id on the calling thread and derives every display field from
 * the single isActive flag. restore() delegates to the interactor and then emits a feedback-screen
 * effect.
 */
package com.garririx.searchimage.presentation.main.menu

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.garririx.searchimage.R
import com.garririx.searchimage.domain.interactor.menu.MenuInteractor
import com.garririx.searchimage.presentation.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class MenuViewModel(
    private val context: Application,
    private val interactor: MenuInteractor
) : BaseViewModel<MenuState, MenuEffect>(MenuState()) {

    init {
        // This runs on IO inside supervisorScope, and the read below does not wait for this check
        // to finish.
        viewModelScope.launch(Dispatchers.IO) { supervisorScope { interactor.checkSubscription() } }
        val subscriptionData = interactor.getSubscriptionData()
        setState {
            val isActive = subscriptionData.isActive

            MenuState(
                isSubscriptionActive = isActive,
                buttonText = when {
                    // The localized string serves as a format pattern, filled in with
                    // remainingDays.
                    isActive -> context.getString(R.string.home_subscription_expiration).format(subscriptionData.remainingDays)
                    else -> context.getString(R.string.home_get_subscription)
                },
                accountId = interactor.getDeviceId(),
                buttonDrawableRes = when {
                    isActive -> R.drawable.bg_rounded_gradient_pink_4
                    else -> R.drawable.bg_rounded_gradient_black
                },
                subscriptionImage = when {
                    isActive -> R.drawable.im_hand_like_80
                    else -> R.drawable.im_lighting_80
                },
                subscriptionStatus = when {
                    isActive -> R.string.home_subscription_active
                    else -> R.string.home_subscription_inactive
                },
                subscriptionDescription = when {
                    isActive -> R.string.home_subscription_active_description
                    else -> R.string.home_subscription_inactive_description
                }
            )
        }
    }

    fun restore() {
        interactor.restore()
        // This is sent only after interactor.restore() returns, so the feedback-screen effect
        // always follows the restore call.
        sendEffect(MenuEffect.FeedbackScreen)
    }
}
