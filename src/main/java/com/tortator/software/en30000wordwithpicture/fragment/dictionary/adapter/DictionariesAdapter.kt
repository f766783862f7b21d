/*
 * Supplies a ViewPager2 with one page per model in the list. The page count is the list size, and
 * each page is a DictionaryFragment built from the model at that position.
 */
package com.tortator.software.en30000wordwithpicture.fragment.dictionary.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.DictionaryModel
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.ui.DictionaryFragment

class DictionariesAdapter(
    activity: FragmentActivity,
    private val arrDictionaryModel: ArrayList<DictionaryModel>
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = arrDictionaryModel.size

    override fun createFragment(position: Int): Fragment =
        DictionaryFragment.newInstance(arrDictionaryModel[position])
}
