/*
 * Shows one fixed title string as the only row of a RecyclerView.
 */
package com.tortator.software.en30000wordwithpicture.fragment.topic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.databinding.ItemTitleBinding

class TitleAdapter internal constructor(private val title: String): RecyclerView.Adapter<TitleAdapter.ViewHolder>() {

    inner class ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view)

    /**
     * This field keeps the most recently inflated row, and onBindViewHolder writes the title
     * through it rather than through the holder it receives.
     */
    private lateinit var binding: ItemTitleBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        binding.tvTitle.text = title
    }

    override fun getItemCount(): Int = 1
}
