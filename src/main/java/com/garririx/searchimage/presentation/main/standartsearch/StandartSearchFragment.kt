/*
 * Lets the user pick a gallery image or take a camera photo, turns it into a file and hands it to
 * the view model for upload. The view model's state flow decides which of three panels (available,
 * locked, loading) is shown. Its effect flow opens the result screen with the returned URL.
 * Gallery and camera share one request code, so onActivityResult tells them apart by whether the
 * result intent carries a data URI.
 */
package com.garririx.searchimage.presentation.main.standartsearch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garririx.searchimage.domain.entity.enums.Permission
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.main.standartsearch.result.StandartSearchResultFragment
import com.garririx.searchimage.presentation.subscription.SubscriptionFragment
import com.garririx.searchimage.utils.makeGone
import com.garririx.searchimage.utils.makeVisible
import com.garririx.searchimage.utils.replaceFragment
import com.garririx.searchimage.utils.startCamera
import com.garririx.searchimage.utils.startGallery
import com.garririx.searchimage.utils.toFile
import com.garririx.searchimage.databinding.FragmentStandartSearchBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import org.koin.android.ext.android.inject

class StandartSearchFragment :
    BaseFragment<FragmentStandartSearchBinding>(FragmentStandartSearchBinding::inflate) {

    private val viewModel: StandartSearchViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.available.galleryButton.setOnClickListener {
            // The picker needs no permission; only the camera below asks for one.
            lifecycleScope.launch {
                startGallery(REQUEST_CODE)
            }
        }
        binding.available.takePictureButton.setOnClickListener {
            // The camera is launched only after the CAMERA permission is granted through the base
            // class helper.
            requestPermission(
                permissions = arrayOf(Permission.CAMERA),
                onGranted = {
                    startCamera(REQUEST_CODE)
                }
            )
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.locked.choseTariff.setOnClickListener {
            replaceFragment(SubscriptionFragment.newInstance(false), addToBackStack = false)
        }

        // launchWhenResumed suspends collection while the view is below RESUMED, so panels are not
        // toggled on a paused screen, and the view lifecycle scope keeps collection from outliving
        // the binding.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.state.collect {
                // Exactly one of the three panels is visible for each state.
                if (it == StandartSearchState.Available) {
                    binding.available.root.makeVisible()
                    binding.locked.root.makeGone()
                    binding.loading.root.makeGone()
                } else if (it == StandartSearchState.Locked) {
                    binding.locked.root.makeVisible()
                    binding.available.root.makeGone()
                    binding.loading.root.makeGone()
                } else if (it == StandartSearchState.Loading) {
                    binding.locked.root.makeGone()
                    binding.available.root.makeGone()
                    binding.loading.root.makeVisible()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.effect.collect {
                // Only ResultEffect is handled; any other effect is ignored.
                if (it is StandartSearchEffect.ResultEffect) {
                    val fragment = StandartSearchResultFragment.newInstance(url = it.url)
                    replaceFragment(fragment)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, missing intents and unrelated request codes are ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val imageUri = data.data
            // Gallery results carry a content URI in data, while camera results carry a thumbnail
            // bitmap in the extras under "data".
            val imageFile = if (imageUri != null) {
                //фотография взята из галереи
                val bitmap =
                    MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, imageUri)
                bitmap.toFile(requireContext())
            } else {
                //фотография только что сделана с камеры
                val imageBitmap = data.extras?.get("data") as Bitmap
                imageBitmap.toFile(requireContext())
            }
            // Nothing is returned here; the result screen opens only when the effect collector
            // above receives a ResultEffect.
            viewModel.uploadImage(imageFile)
        }
    }

    companion object {
        /**
         * Shared by gallery and camera launches, which onActivityResult tells apart by the
         * intent's data URI.
         */
        private const val REQUEST_CODE = 3

        fun newInstance() = StandartSearchFragment()
    }
}
