/*
 * Drives the onboarding rating flow and emits one-shot effects through a channel that the UI
 * collects as a flow. On creation, if remote config enables the rating dialog and the stored show
 * time has passed, it sends ShowRateDialog. A rating logs a per-star analytics event and routes
 * ratings below 4 to feedback and the rest to status; resetShowRateTime instead postpones the
 * dialog.
 */
package com.garririx.searchimage.presentation.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.data.provider.RemoteConfigProvider
import com.garririx.searchimage.data.storage.PreferencesStorage

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class OnboardingSecondStepViewModel(
    private val preferencesStorage: PreferencesStorage,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * A default Channel has no buffer, so send suspends until a collector receives, and each
     * effect reaches only one collector.
     */
    private val _effects = Channel<OnBoardingEffects>()
    val effects: Flow<OnBoardingEffects> = _effects.receiveAsFlow()

    init {
        if (remoteConfigProvider.isRatingDialogEnabled())
            viewModelScope.launch {
                checkShowRate()
            }
    }

    private suspend fun checkShowRate() {
        // After a rating stores Long.MAX_VALUE, this comparison can never be true again.
        if (preferencesStorage.getRateShowTime() < System.currentTimeMillis()) {
            _effects.send(OnBoardingEffects.ShowRateDialog)
        }
    }

    fun onRateClicked(rating: Float) {
        viewModelScope.launch(Dispatchers.IO) {
            // Exact float matching: 3.5 logs no event but still opens feedback, since 3.5 < 4.
            when (rating) {
                1f -> analytics.sendRatingClick1Star()
                2f -> analytics.sendRatingClick2Star()
                3f -> analytics.sendRatingClick3Star()
                4f -> analytics.sendRatingClick4Star()
                5f -> analytics.sendRatingClick5Star()
            }
            if (rating < 4f) {
                _effects.send(OnBoardingEffects.OpenFeedback)
            } else {
                _effects.send(OnBoardingEffects.OpenStatus)
            }
            // Once rated, the dialog is never shown again
            preferencesStorage.setRateShowTime(Long.MAX_VALUE)
        }
    }

    // Postpones the rating dialog by a week
    fun resetShowRateTime() {
        // Counts seven days from the current local time; add rolls past the year's end.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 7)
        preferencesStorage.setRateShowTime(calendar.timeInMillis)
    }
}
