package com.garririx.searchimage.presentation.main.vk.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.garririx.searchimage.databinding.FragmentVkSearchResultBinding
import com.garririx.searchimage.domain.entity.enums.BottomMenuEnum
import com.garririx.searchimage.presentation.OnTabChangeListener
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.main.vk.result.adapter.VkSearchResultAdapter
import com.garririx.searchimage.presentation.views.statelayout.StateLayout
import com.garririx.searchimage.utils.openLink
import com.garririx.searchimage.utils.startGallery
import org.koin.android.ext.android.inject

class VKSearchResultFragment :
    BaseFragment<FragmentVkSearchResultBinding>(FragmentVkSearchResultBinding::inflate) {

    private val viewModel: VKSearchResultViewModel by inject()

    private lateinit var listener: OnTabChangeListener

    private val adapter by lazy { VkSearchResultAdapter { link -> openLink(link) } }

    private lateinit var controller: VkSearchResultController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment is preferred; the cast throws if neither it nor the activity listens.
        listener = parentFragment as? OnTabChangeListener ?: requireActivity() as OnTabChangeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started once per fragment, so coming back to this screen does not search again.
        viewModel.search(imageUri())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller = VkSearchResultController(
            openGallery = { startGallery(REQUEST_CODE) },
            openHandSearch = { openHandSearch() },
            imageUri = imageUri()
        )

        with(binding) {
            toolbar.setNavigationOnClickListener { back() }
            stateLayout.setController(controller)
            contentLayout.recycler.adapter = adapter
            contentLayout.handSearchButton.setOnClickListener { openHandSearch() }

            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.state.collect { state ->
                    when (state) {
                        VkSearchResultState.Loading -> stateLayout.setState(StateLayout.State.LOADING)
                        VkSearchResultState.Empty -> stateLayout.setState(StateLayout.State.EMPTY)
                        is VkSearchResultState.Content -> {
                            adapter.submitList(state.items)
                            stateLayout.setState(StateLayout.State.CONTENT)
                        }
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Another photo picked from the gallery replaces the searched one.
        val uri = data?.data
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && uri != null) {
            // Kept in the arguments, so a view rebuilt later shows this photo.
            requireArguments().putString(IMAGE_URI, uri.toString())
            controller.imageUri = uri
            viewModel.search(uri)
        }
    }

    private fun imageUri(): Uri = Uri.parse(requireArguments().getString(IMAGE_URI))

    private fun openHandSearch() {
        listener.onTabChanged(BottomMenuEnum.PREMIUM)
    }

    companion object {
        private const val REQUEST_CODE = 3
        private const val IMAGE_URI = "image_uri"

        fun newInstance(imageUri: String) = VKSearchResultFragment().apply {
            arguments = bundleOf(IMAGE_URI to imageUri)
        }
    }
}
