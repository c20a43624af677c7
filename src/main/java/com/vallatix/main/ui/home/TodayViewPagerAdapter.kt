/*
 * Supplies the Today pager with two pages, a TodayFragment at 0 and a RecommendFragment at 1; any
 * other position also yields a TodayFragment, though a count of 2 keeps requests to 0 and 1.
 */
package com.vallatix.main.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TodayViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TodayFragment.newInstance()
            1 -> RecommendFragment.newInstance()
            else -> TodayFragment.newInstance()
        }
    }
}
