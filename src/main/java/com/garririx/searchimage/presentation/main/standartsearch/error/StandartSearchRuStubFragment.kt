/*
 * Shows the same stub layout as a full fragment rather than a dialog, with the pay button handing
 * a different fixed external link to openLink; unlike the dialog, it sends no analytics event.
 */
package com.garririx.searchimage.presentation.main.standartsearch.error

import android.os.Bundle
import android.view.View
import com.garririx.searchimage.databinding.FragmentStandartSearchRuStubBinding
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.utils.openLink

class StandartSearchRuStubFragment :
    BaseFragment<FragmentStandartSearchRuStubBinding>(FragmentStandartSearchRuStubBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.payRuButton.setOnClickListener {
            openLink("https://t.me/eyeofgoods_bot")
        }
    }

    companion object {
        fun newInstance() = StandartSearchRuStubFragment()
    }
}
