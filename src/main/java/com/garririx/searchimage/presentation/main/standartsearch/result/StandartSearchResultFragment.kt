/*
 * Shows reverse image search pages for one image URL taken from the fragment arguments, as tabs
 * over a view pager. The URL is embedded into three search addresses, submitted to the pager
 * adapter as titled items, and the adapter's titles then label the tabs. The pager stays hidden
 * behind a progress view for one second after creation, and tapping the VK text hands control to
 * the listener found at attach time.
 */
package com.garririx.searchimage.presentation.main.standartsearch.result

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.garririx.searchimage.databinding.FragmentStandartSearchResultBinding
import com.garririx.searchimage.domain.entity.enums.BottomMenuEnum
import com.garririx.searchimage.presentation.OnTabChangeListener
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.presentation.main.standartsearch.result.adapter.StandartSearchResultViewPagerAdapter
import java.net.URLEncoder

class StandartSearchResultFragment :
    BaseFragment<FragmentStandartSearchResultBinding>(FragmentStandartSearchResultBinding::inflate) {

    private lateinit var listener: OnTabChangeListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the parent fragment as the listener; otherwise the host activity must implement
        // OnTabChangeListener, or the cast throws ClassCastException during attach.
        listener = parentFragment as? OnTabChangeListener ?: requireActivity() as OnTabChangeListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string, so the search addresses are still built,
        // just with an empty image parameter.
        val url = requireArguments().getString(URL).orEmpty()
        val yandexUrl = "https://yandex.com/images/search?rpt=imageview&url=$url"
        val googleUrl =
            "https://lens.google.com/uploadbyurl?url=${URLEncoder.encode(url)}&hl=ru&re=df&st=1708192671077&vpw=1728&vph=958&ep=gisbubu"
        val tinEyeUrl = "https://www.tineye.com/search/?&url=$url"

        val listWebs = listOf(
            StandartSearchResultViewPagerAdapter.ItemData("Yandex", yandexUrl),
            StandartSearchResultViewPagerAdapter.ItemData("Google", googleUrl),
            StandartSearchResultViewPagerAdapter.ItemData("TinEye", tinEyeUrl),
        )
        binding.apply {
            vkSearchText.setOnClickListener {
                listener.onTabChanged(BottomMenuEnum.VK)
            }
            val adapter = StandartSearchResultViewPagerAdapter(
                childFragmentManager
            )
            viewPager.offscreenPageLimit = adapter.count
            viewPager.adapter = adapter
            // Stays hidden until the delayed callback below makes it visible and removes the
            // progress view.
            viewPager.visibility = View.INVISIBLE
            toolbar.setNavigationOnClickListener {
                back()
            }
            // Uses this view's pager and progress, not the binding, which is gone if the user left
            // within the second.
            Handler().postDelayed({
                viewPager.visibility = View.VISIBLE
                progress.visibility = View.GONE
            }, 1000)

            adapter.submit(listWebs)
            tabLayout.setupWithViewPager(viewPager)
            // Labels each tab created by setupWithViewPager with the adapter's title at the same
            // index; a tab that is missing is skipped.
            repeat(tabLayout.tabCount) {
                val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(it)
                tab?.text = adapter.getPageTitle(it)
            }
        }
    }

    companion object {
        private const val URL = "url"
        /**
         * Arguments survive fragment recreation, so onViewCreated reads the URL back from them.
         */
        fun newInstance(url: String) = StandartSearchResultFragment().apply {
            arguments = bundleOf(URL to url)
        }
    }
}
