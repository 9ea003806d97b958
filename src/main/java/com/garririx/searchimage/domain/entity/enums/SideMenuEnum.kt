/*
 * Side menu entries, each carrying only a string resource id for its label.
 */
package com.garririx.searchimage.domain.entity.enums

import com.garririx.searchimage.R

/**
 * values() returns entries in declaration order, so reordering constants changes any list built
 * from it.
 */
enum class SideMenuEnum(val title: Int) {
    STANDART_SEARCH(R.string.menu_standart_search_title),
    VK_SEARCH(R.string.menu_vk_search_title),
    PREMIUM_SEARCH(R.string.menu_hand_search_premium),
    RATE_APP(R.string.menu_hand_rate_app),
    RESTORE_PURCHASES(R.string.menu_hand_restore_purchase),
    FEEDBACK(R.string.menu_hand_feedback),
    SUBSCRIPTION(R.string.menu_hand_control_subscription),
    RETURN(R.string.menu_hand_returns),
}
