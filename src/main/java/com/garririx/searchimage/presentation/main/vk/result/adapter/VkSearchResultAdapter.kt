/*
 * Lists VK profiles in a FastAdapter, one row per ItemData, which pairs a profile Response with a
 * photo URL. onBind fills in the full name, the circular photo, the city and a link button. The
 * button passes that profile's page URL to action.
 */
package com.garririx.searchimage.presentation.main.vk.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.garririx.searchimage.R
import com.garririx.searchimage.databinding.ItemVkSearchResultBinding
import com.garririx.searchimage.domain.entity.network.profileinfo.Response
import com.garririx.searchimage.utils.FastAdapter
import com.garririx.searchimage.utils.loadCircleImage

class VkSearchResultAdapter(private val action: ((String) -> Unit)) :
    FastAdapter<VkSearchResultAdapter.ItemData>() {

    /**
     * viewType is ignored, so every row uses the same item layout.
     */
    override fun getBindingInflater(viewType: Int) = { inflater: LayoutInflater,
                                                       parent: ViewGroup,
                                                       attach: Boolean ->
        ItemVkSearchResultBinding.inflate(inflater, parent, attach)
    }

    override fun onBind(holder: ViewHolder, model: ItemData, viewType: Int) {
        val binding = holder.binding as ItemVkSearchResultBinding

        // The first and last name are joined with a single space.
        binding.nameText.text = "${model.data.firstName} ${model.data.lastName}"
        // Without an imageUrl the row is cleared, so a recycled row keeps no other profile's photo.
        if (model.imageUrl.isNotEmpty()) {
            binding.vkImage.loadCircleImage(model.imageUrl)
        } else Glide.with(binding.vkImage).clear(binding.vkImage)
        // Falls back to the string resource when either city or its title is null.
        binding.infoText.text = model.data.city?.title
            ?: binding.root.context.resources.getString(R.string.vk_search_no_found_city)
        binding.linkButton.setOnClickListener {
            // The URL is the fixed profile prefix with the profile id appended.
            action.invoke("https://vk.com/id" + model.data.id)
        }
    }

    /**
     * An empty imageUrl means the row shows no photo.
     */
    data class ItemData(
        val data: Response,
        val imageUrl: String
    )

}
