/*
 * Hosts the VK image search screen. On view creation it asks the view model for its state, then
 * collects that state while resumed and switches the state layout between loading, locked and
 * content. From the content view the user can pick a gallery image, or take a photo once camera
 * permission is granted. The image that comes back is turned into a URI string and handed to the
 * result fragment. Both purchase buttons open the payment fragment.
 */
package com.garririx.searchimage.presentation.main.vk

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.garririx.searchimage.databinding.FragmentVkSearchBinding
import com.garririx.searchimage.domain.entity.enums.Permission
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.main.vk.payment.VkSearchPaymentFragment
import com.garririx.searchimage.presentation.main.vk.result.VKSearchResultFragment
import com.garririx.searchimage.presentation.views.statelayout.StateLayout
import com.garririx.searchimage.utils.replaceFragment
import com.garririx.searchimage.utils.startCamera
import com.garririx.searchimage.utils.startGallery
import com.garririx.searchimage.utils.toFile

import org.koin.android.ext.android.inject

class VkSearchFragment : BaseFragment<FragmentVkSearchBinding>(FragmentVkSearchBinding::inflate) {

    private val viewModel: VKSearchViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the balance is read again whenever the view is rebuilt.
        viewModel.getData()

        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            stateLayout.setController(
                VkSearchController(
                    buyRequests = {
                        replaceFragment(VkSearchPaymentFragment.newInstance())
                    }
                )
            )
            contentLayout.addButton.setOnClickListener { replaceFragment(VkSearchPaymentFragment.newInstance()) }
            // Gallery and camera share one request code; onActivityResult tells them apart by
            // whether a URI comes back.
            contentLayout.galleryButton.setOnClickListener { startGallery(REQUEST_CODE) }
            contentLayout.takePictureButton.setOnClickListener {
                requestPermission(
                    permissions = arrayOf(Permission.CAMERA),
                    onGranted = { startCamera(REQUEST_CODE) }
                )
            }

            // Collection suspends while the view is not resumed and continues on the next resume.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.state.collect { state ->
                    when (state) {
                        is VkSearchState.Available -> {
                            stateLayout.setState(StateLayout.State.CONTENT)
                            contentLayout.balanceValueText.setText(state.balanceValue)
                        }
                        VkSearchState.Loading -> stateLayout.setState(StateLayout.State.LOADING)
                        VkSearchState.Locked -> stateLayout.setState(StateLayout.State.LOCKED)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // If the result carries a URI, that URI is used; otherwise the bitmap under the "data"
            // extra is written to a file and that file's URI is used.
            val uri = if (data.data != null) data.data!! else {
                val extras = data.extras
                val bitmap = extras!!["data"] as Bitmap?
                Uri.fromFile(bitmap!!.toFile(requireContext()))
            }

            // The result screen receives the image location as a string argument.
            val fragment = VKSearchResultFragment.newInstance(uri.toString())
            replaceFragment(fragment)
        }
    }

    companion object {
        private const val REQUEST_CODE = 3
    }
}
