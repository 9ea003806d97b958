/*
 * Describes each menu entry by three Android resource ids: title and subtitle strings and an image
 * drawable.
 */
package com.garririx.searchimage.domain.entity.enums

import com.garririx.searchimage.R

/**
 * Values are raw Int ids; callers must resolve them through Resources before showing text or
 * images.
 */
enum class MenuEnum(val title: Int, val subtitle: Int, val image: Int) {
    STANDART_SEARCH(
        title = R.string.menu_standart_search_title,
        subtitle = R.string.menu_standart_search_subtitle,
        image = R.drawable.ic_menu_search_48
    ),
    VK_SEARCH(
        title = R.string.menu_vk_search_title,
        subtitle = R.string.menu_vk_search_subtitle,
        image = R.drawable.ic_menu_vk_48
    ),
    PREMIUM_SEARCH(
        title = R.string.menu_premium_title,
        subtitle = R.string.menu_premium_subtitle,
        image = R.drawable.ic_menu_premium_48
    );
}
