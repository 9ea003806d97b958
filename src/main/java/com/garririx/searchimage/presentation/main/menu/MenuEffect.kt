/*
 * Menu effects implement this interface; FeedbackScreen carries no data.
 */
package com.garririx.searchimage.presentation.main.menu

interface MenuEffect {

    object FeedbackScreen : MenuEffect

}
