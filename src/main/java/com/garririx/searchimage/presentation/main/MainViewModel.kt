/*
 * Builds the main screen's subscription state. checkSubscription runs on an IO coroutine: it asks
 * the interactor to check the subscription, reads it back, and derives button text, drawables and
 * string resources from whether it is active. Screens observe the read-only state flow, while only
 * this class writes to the mutable flow behind it.
 */
package com.garririx.searchimage.presentation.main

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garririx.searchimage.R
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.domain.interactor.main.MainInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainViewModel(
    private val context: Application,
    private val interactor: MainInteractor,
    private val preferencesStorage: PreferencesStorage,
) : ViewModel() {

    /**
     * Holds the default MainState until the first checkSubscription call completes.
     */
    private val _state = MutableStateFlow(MainState())
    val state: StateFlow<MainState> = _state.asStateFlow()

    /**
     * The interactor's check is called before getSubscription, so the item read afterwards
     * reflects that check.
     */
    fun checkSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            supervisorScope {
                interactor.checkSubscription()
                val item = interactor.getSubscription()
                // The new state is built from item alone and ignores the previous value s, so each
                // call replaces the whole state rather than merging into it.
                _state.update { s ->
                    MainState(
                        isSubscriptionActive = item.isActive,
                        buttonText = if (item.isActive) {
                            // Example: an active item with remainingDays 5 fills the expiration
                            // template with 5. An inactive item uses the get-subscription text and
                            // never reads remainingDays.
                            context.getString(R.string.home_subscription_expiration)
                                .format(item.remainingDays)
                        } else context.getString(R.string.home_get_subscription),
                        buttonDrawableRes = if (item.isActive) R.drawable.bg_rounded_gradient_pink_4
                        else R.drawable.bg_rounded_gradient_black,
                        subscriptionImage = if (item.isActive) R.drawable.im_hand_like_80
                        else R.drawable.im_lighting_80,
                        subscriptionStatus = if (item.isActive) R.string.home_subscription_active
                        else R.string.home_subscription_inactive,
                        subscriptionDescription = if (item.isActive) R.string.home_subscription_active_description
                        else R.string.home_subscription_inactive_description
                    )
                }
            }
        }
    }
}
