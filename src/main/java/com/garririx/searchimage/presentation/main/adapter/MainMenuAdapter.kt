/*
 * Shows MenuEnum entries in a RecyclerView, binding each row to the entry's title, subtitle and
 * image resources and passing taps to the listener. submit replaces the adapter's own backing list
 * and redraws every row.
 */
package com.garririx.searchimage.presentation.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garririx.searchimage.databinding.ItemMainMenuBinding
import com.garririx.searchimage.domain.entity.enums.MenuEnum

class MainMenuAdapter(
    private val listener: OnActionListener,
) : RecyclerView.Adapter<MainMenuAdapter.MenuVH>() {

    /**
     * Only submit changes this list, and it copies the caller's items, so later edits to the
     * caller's list do not reach the adapter.
     */
    private val list = mutableListOf<MenuEnum>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuVH {
        return MenuVH(ItemMainMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MenuVH, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MenuVH(
        private val binding: ItemMainMenuBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: MenuEnum) {
            with(binding) {
                // The click listener is set again on each bind, so a recycled holder reports the
                // item it currently shows, not an earlier one.
                root.setOnClickListener { listener.onItemMenuClicked(data) }
                titleText.setText(data.title)
                subtitleText.setText(data.subtitle)
                image.setImageResource(data.image)
            }
        }
    }

    fun submit(newList: List<MenuEnum>) {
        list.clear()
        list.addAll(newList)
        // Without this call the RecyclerView would keep showing stale rows and item counts after
        // the list is replaced.
        notifyDataSetChanged()
    }

    interface OnActionListener {
        fun onItemMenuClicked(data: MenuEnum)
    }
}
