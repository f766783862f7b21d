/*
 * Supplies ViewPager2 pages for a caller-given tab count: position 0 is the day progress page, 1
 * is the week page, and any other position falls back to a day page. Each createFragment call
 * returns a new fragment instance.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile.progress.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tortator.software.en30000wordwithpicture.fragment.profile.progress.ui.ProgressDayFragment
import com.tortator.software.en30000wordwithpicture.fragment.profile.progress.ui.ProgressWeekFragment

class   TabsPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private var numberOfTabs: Int
) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                ProgressDayFragment()
            }
            1 -> {
                ProgressWeekFragment()
            }
            else -> {
                ProgressDayFragment()
            }
        }
    }

    /**
     * The pager creates pages only for positions below this count, so it must match the tabs
     * shown.
     */
    override fun getItemCount(): Int {
        return numberOfTabs
    }
}
