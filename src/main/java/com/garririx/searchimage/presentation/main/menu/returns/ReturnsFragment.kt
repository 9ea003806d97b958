/*
 * Shows a static returns screen; its toolbar calls back(), and its link row passes a fixed
 * help-page address to openLink.
 */
package com.garririx.searchimage.presentation.main.menu.returns

import android.os.Bundle
import android.view.View

import com.garririx.searchimage.databinding.FragmentReturnsBinding
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.utils.openLink

class ReturnsFragment : BaseFragment<FragmentReturnsBinding>(FragmentReturnsBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { back() }
           // The whole row is the click target, so a tap anywhere on it opens the page.
           linkLayout.setOnClickListener {
               openLink("https://support.google.com/googleplay/answer/2479637?hl=ru")
            }
        }
    }
}
