/*
 * Screen for managing a subscription: the toolbar's navigation button calls back(), and tapping
 * the link row hands a fixed external address to openLink.
 */
package com.garririx.searchimage.presentation.main.menu.subscriptioncontrol

import android.os.Bundle
import android.view.View
import com.garririx.searchimage.databinding.FragmentSubscriptionControlBinding
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.utils.openLink

class SubscriptionControlFragment :
    BaseFragment<FragmentSubscriptionControlBinding>(FragmentSubscriptionControlBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { back() }

        // The address is hard-coded here rather than read from resources or view state.
        binding.linkLayout.setOnClickListener { openLink("https://my.cloudpayments.ru") }
    }
}
