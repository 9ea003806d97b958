/*
 * Binds SideMenuEnum items into side-menu rows through FastAdapter, setting each row's title and
 * forwarding taps to the onItemClicked lambda.
 */
package com.garririx.searchimage.presentation.main.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garririx.searchimage.databinding.ItemSideMenuBinding
import com.garririx.searchimage.domain.entity.enums.SideMenuEnum
import com.garririx.searchimage.utils.FastAdapter

class MenuAdapter(
    private val onItemClicked: (item: SideMenuEnum) -> Unit,
) : FastAdapter<SideMenuEnum>() {
    override fun getBindingInflater(viewType: Int): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding {
        return ItemSideMenuBinding::inflate
    }

    override fun onBind(holder: ViewHolder, model: SideMenuEnum, viewType: Int) {
        // The cast holds because getBindingInflater returns ItemSideMenuBinding's inflater for
        // every view type.
        with(holder.binding as ItemSideMenuBinding) {
            root.setOnClickListener { onItemClicked(model) }
            text.setText(model.title)
        }
    }
}
