/*
 * Shows a fixed list of GridViewCardItemModel entries as cards with each entry's icon and title.
 * Each tap is reported with the entry and its position to the supplied ItemClickListener, which
 * the topic screen uses to pick a game.
 */
package com.tortator.software.en30000wordwithpicture.activity.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.databinding.CardItemBinding
import com.tortator.software.en30000wordwithpicture.utils.pulse

class CardItemViewAdapter(
    var context: Context,
    var arrayList: List<GridViewCardItemModel>,
    val onClickListener: ItemClickListener,
) : RecyclerView.Adapter<CardItemViewAdapter.ViewHolder>() {

    override fun getItemCount(): Int = arrayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(arrayList[position], position)
    }

    inner class ViewHolder(val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GridViewCardItemModel, position: Int) {
            // Add a pulse animation to the icon
            binding.ivIcon.pulse()

            // Set data
            binding.ivIcon.setImageResource(item.banner)
            binding.tvTitle.text = item.title

            // Set onClickListener
            itemView.setOnClickListener {
                // The listener is set anew on each bind, so a recycled card reports the item and
                // position it now shows.
                onClickListener.onItemClickListener(item, position)
            }
        }
    }

    interface ItemClickListener {
        fun onItemClickListener(item: GridViewCardItemModel, position: Int)
    }
}
