/*
 * Maps each bottom menu entry to its R.id resource identifier.
 */
package com.garririx.searchimage.domain.entity.enums

import com.garririx.searchimage.R

enum class BottomMenuEnum(val menuId: Int) {
    MAIN(R.id.home),
    PREMIUM(R.id.premium),
    VK(R.id.vk),
    MENU(R.id.menu);
}
