/*
 * The three mutually exclusive screen modes that the fragment switches its panels between.
 */
package com.garririx.searchimage.presentation.main.standartsearch

sealed interface StandartSearchState {

    object Available : StandartSearchState
    object Locked : StandartSearchState
    object Loading : StandartSearchState
}
