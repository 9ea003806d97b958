package com.garririx.searchimage.presentation.main.standartsearch

sealed interface StandartSearchEffect {
    /**
     * url is the uploaded photo's link, which the result screen searches for.
     */
    data class ResultEffect(val url: String) : StandartSearchEffect
}
