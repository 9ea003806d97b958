/*
 * Drives a screen that starts in Loading, shows Available or Locked from a subscription stream,
 * and uploads image files through the interactor. An upload sets Loading and sends the file bytes
 * as a request body. On success it emits a ResultEffect and restarts the subscription collector;
 * on failure it sets Available without checking the subscription.
 */
package com.garririx.searchimage.presentation.main.standartsearch

import com.garririx.searchimage.domain.entity.subscription.SubscriptionData
import com.garririx.searchimage.domain.entity.subscription.isSubscriptionActive
import com.garririx.searchimage.domain.interactor.standart.StandartSearchInteractor
import com.garririx.searchimage.presentation.base.BaseViewModel
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.supervisorScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class StandartSearchViewModel(
    private val interactor: StandartSearchInteractor
) : BaseViewModel<StandartSearchState, StandartSearchEffect>(
    StandartSearchState.Loading
) {
    init {
        // Runs at construction, so the state leaves Loading only once the interactor's
        // subscription flow emits.
        checkSubscription()
    }

    private fun checkSubscription() {
        safeLaunch {
            interactor.getSubscriptionState()
                .collect { data: SubscriptionData ->
                    val state =
                        if (data.isSubscriptionActive())
                            StandartSearchState.Available
                        else StandartSearchState.Locked
                    // Each emission replaces the state, so later subscription changes switch
                    // between Available and Locked while this collector runs.
                    setState { state }
                }
        }
    }

    fun uploadImage(file: File) {
        setState { StandartSearchState.Loading }
        safeLaunch {
            supervisorScope {
                val stream = FileInputStream(file)
                // The buffer is sized to the file length so one array holds the contents.
                val bytes = ByteArray(file.length().toInt())
                stream.read(bytes)
                stream.close()
                val body= bytes.toRequestBody("application/octet".toMediaTypeOrNull())
                interactor.getImageLink(body)
                    .onSuccess { result ->
                        sendEffect(StandartSearchEffect.ResultEffect(result))
                        // Restarting the subscription collector sets the state back from
                        // Loading after a result. Each call starts another collector.
                        checkSubscription()
                    }.onFailure { setState { StandartSearchState.Available } }
            }
        }
    }
}
