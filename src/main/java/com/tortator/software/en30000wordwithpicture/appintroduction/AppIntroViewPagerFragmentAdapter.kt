/*
 * Hands a fixed list of already-built fragments to a ViewPager2: the page count is the list size,
 * and each position returns the list's fragment at that index, so every position must stay below
 * the list size.
 */
package com.tortator.software.en30000wordwithpicture.appintroduction

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AppIntroViewPagerFragmentAdapter(
    fa: FragmentActivity,
    private val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
