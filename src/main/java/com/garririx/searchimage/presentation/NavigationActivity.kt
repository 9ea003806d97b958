/*
 * Hosts four top-level screens behind a bottom navigation bar and shows the home screen on a fresh
 * launch. Selecting a menu item swaps in the matching fragment. onTabChanged lets other code
 * choose a tab by setting the selected item, which runs the same listener. After Back, the
 * fragment in the container is read on the next main-loop pass, and only the menu's check mark is
 * updated, so the bar matches the screen without another fragment transaction.
 */
package com.garririx.searchimage.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garririx.searchimage.R
import com.garririx.searchimage.databinding.ActivityNavigationBinding
import com.garririx.searchimage.domain.entity.enums.BottomMenuEnum
import com.garririx.searchimage.presentation.main.MainFragment
import com.garririx.searchimage.presentation.main.menu.MenuFragment
import com.garririx.searchimage.presentation.main.premium.PremiumSearchFragment
import com.garririx.searchimage.presentation.main.standartsearch.result.StandartSearchResultFragment
import com.garririx.searchimage.presentation.main.vk.VkSearchFragment
import com.garririx.searchimage.utils.rootFragment
import com.garririx.searchimage.utils.replaceFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NavigationActivity : AppCompatActivity(), OnTabChangeListener {

    private lateinit var binding: ActivityNavigationBinding
    /**
     * Each lazy fragment is built once per activity instance and reused every time its tab is
     * picked, so a tab always gets the same fragment object back.
     */
    private val vk by lazy { VkSearchFragment() }
    private val menu by lazy { MenuFragment() }
    private val home by lazy { MainFragment() }
    private val premium by lazy { PremiumSearchFragment.newInstance() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A recreated activity gets its screens back from the fragment manager.
        if (savedInstanceState == null) rootFragment(home)

        // The listener returns true for every id, so the bar marks the tapped item as selected. An
        // id outside the four cases changes nothing on screen but is still marked.
        binding.bottomNavigation.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.vk -> {
                    replaceFragment(vk)
                }
                R.id.home -> {
                    replaceFragment(home)
                }
                R.id.menu -> {
                    replaceFragment(menu)
                }
                R.id.premium -> {
                    replaceFragment(premium)
                }
            }
            true
        }

        lifecycleScope.launch {
            delay(2000L)
        }
    }

    override fun onTabChanged(tab: BottomMenuEnum) {
        // Setting selectedItemId fires the listener above, so this both checks the item and
        // replaces the fragment. For example, a tab whose menuId is R.id.menu shows MenuFragment.
        binding.bottomNavigation.selectedItemId = tab.menuId
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sync the bottom menu once the back stack has settled
        Handler(Looper.getMainLooper()).post {
            selectCurrentItem()
        }
    }

    private fun selectCurrentItem() {
        // A search result counts as the home tab; any other fragment leaves the selection unchanged.
        val current = when (val fragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is VkSearchFragment -> BottomMenuEnum.VK
            is MainFragment, is StandartSearchResultFragment -> BottomMenuEnum.MAIN
            is MenuFragment -> BottomMenuEnum.MENU
            is PremiumSearchFragment -> BottomMenuEnum.PREMIUM
            else -> null
        }
        // Only checks the item: selectedItemId would fire the listener and stack the shown fragment again.
        current?.let {
            binding.bottomNavigation.menu.findItem(it.menuId).isChecked = true
        }
    }
}
