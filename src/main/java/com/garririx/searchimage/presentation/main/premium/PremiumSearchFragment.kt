/*
 * Lets the user pick an image for a premium search and passes it on to the payment step. The price
 * label follows the view model's state flow while the view is resumed. The gallery button starts
 * an external pick with REQUEST_CODE. Its result comes back in onActivityResult, which turns the
 * image into a uri string, logs a premium analytics event and replaces this screen with
 * PremiumSearchPaymentFragment.
 */
package com.garririx.searchimage.presentation.main.premium

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.databinding.FragmentPremiumSearchBinding
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.main.premium.payment.PremiumSearchPaymentFragment
import com.garririx.searchimage.utils.replaceFragment
import com.garririx.searchimage.utils.startGallery
import com.garririx.searchimage.utils.toFile
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PremiumSearchFragment :
    BaseFragment<FragmentPremiumSearchBinding>(FragmentPremiumSearchBinding::inflate) {

    private val analytics: Analytics by inject()

    private val viewModel: PremiumSearchViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { back() }

        binding.galleryButton.setOnClickListener {
            lifecycleScope.launch { startGallery(REQUEST_CODE) }
        }

        // Collection pauses whenever the view is not resumed and ends with the view lifecycle.
        // Because the StateFlow replays its current value, the label is refilled on each resume.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.state.collect { binding.priceText.text = it.premiumSearchPrice }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancellations and null intents are ignored, so the screen stays as
        // it is.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Gallery picks return a uri, camera captures return a bitmap in the extras
            val uri = data.data ?: Uri.fromFile(
                (data.extras?.get("data") as Bitmap).toFile(requireContext())
            )

            analytics.sendPremiumEvent()

            val fragment = PremiumSearchPaymentFragment.newInstance(uri.toString())

            replaceFragment(fragment)
        }
    }

    companion object {
        /**
         * This must match the code passed to startGallery, or the result is ignored.
         */
        private const val REQUEST_CODE = 3

        fun newInstance() = PremiumSearchFragment()
    }
}
