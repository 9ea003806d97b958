/*
 * Shows a dialog built on the shared stub layout. When its view is created, it reports an
 * analytics event and then wires the pay button to hand a fixed external link to openLink.
 */
package com.garririx.searchimage.presentation.main.standartsearch.error

import android.os.Bundle
import android.view.View
import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.databinding.FragmentStandartSearchRuStubBinding
import com.garririx.searchimage.presentation.base.BaseDialog
import com.garririx.searchimage.utils.openLink
import org.koin.android.ext.android.inject

class StandartSearchRuStubDialog :
    BaseDialog<FragmentStandartSearchRuStubBinding>(FragmentStandartSearchRuStubBinding::inflate) {

    /**
     * Koin resolves this lazily on first use, which happens in onViewCreated.
     */
    private val analytics by inject<Analytics>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated dialog reports the event again.
        analytics.sendRuErrorTgStubEvent()
        binding.payRuButton.setOnClickListener {
            openLink("https://t.me/eyeofgod_ro_bot")
        }
    }

    companion object {
        fun newInstance() = StandartSearchRuStubDialog()
    }
}
