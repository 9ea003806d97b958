/*
 * Lets code ask its implementer, such as NavigationActivity, to select a bottom-menu tab.
 */
package com.garririx.searchimage.presentation

import com.garririx.searchimage.domain.entity.enums.BottomMenuEnum

interface OnTabChangeListener {
    fun onTabChanged(tab: BottomMenuEnum)
}
