/*
 * Builds the premium price text once, at construction, and exposes it through a read-only
 * StateFlow of PremiumSearchState.
 */
package com.garririx.searchimage.presentation.main.premium

import android.app.Application
import androidx.lifecycle.ViewModel
import com.garririx.searchimage.R
import com.garririx.searchimage.domain.interactor.premium.PremiumSearchInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PremiumSearchViewModel(
    ctx: Application,
    interactor: PremiumSearchInteractor
) : ViewModel() {

    private val _state = MutableStateFlow(PremiumSearchState())
    val state: StateFlow<PremiumSearchState> = _state.asStateFlow()

    init {
        // The interactor's price fills the placeholder in the premium_search_cost string, so that
        // placeholder must suit the price's type.
        val premiumSearchPrice = String.format(
            ctx.getString(R.string.premium_search_cost),
            interactor.getPremiumSearchPrice()
        )

        // This runs inside the constructor, so collectors never see the empty default price.
        _state.update {
            it.copy(premiumSearchPrice = premiumSearchPrice)
        }
    }
}
