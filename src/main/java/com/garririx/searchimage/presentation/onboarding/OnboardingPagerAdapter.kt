/*
 * Feeds ViewPager2 a caller-supplied list of ready-made step fragments and replaces the whole list
 * on each submit.
 */
package com.garririx.searchimage.presentation.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val list = ArrayList<Fragment>()

    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment = list[position]

    fun submitList(newList: List<Fragment>) {
        list.clear()
        list.addAll(newList)
        // Full refresh, since the adapter has no item diffing or stable ids.
        notifyDataSetChanged()
    }

}
