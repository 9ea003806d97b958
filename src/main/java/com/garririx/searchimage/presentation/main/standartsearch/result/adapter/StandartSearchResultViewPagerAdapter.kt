/*
 * Feeds a replaceable list of title and URL pairs to a view pager. Each page is a fresh web-view
 * fragment built from its URL and labelled with its title, and only the visible page is resumed.
 */
package com.garririx.searchimage.presentation.main.standartsearch.result.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.garririx.searchimage.presentation.main.standartsearch.result.StandartSearchResultWebViewFragment

class StandartSearchResultViewPagerAdapter(
    fragmentManager: FragmentManager,
) : FragmentStatePagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    private val list = arrayListOf<ItemData>()

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Fragment = StandartSearchResultWebViewFragment.newInstance(list[position].url)

    override fun getPageTitle(position: Int): CharSequence = list[position].title

    /**
     * Replaces the whole list rather than merging it, then notifies the pager so the page count is
     * read again.
     */
    fun submit(newList: List<ItemData>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    data class ItemData(
        val title: String,
        val url: String
    )
}
