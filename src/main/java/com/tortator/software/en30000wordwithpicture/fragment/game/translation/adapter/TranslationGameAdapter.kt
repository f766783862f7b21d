/*
 * Shows the answer choices of a translation game as buttons, each labelled with the word in the
 * language being learned. updateCards replaces the whole list and redraws it. bind resets each
 * button to blue text on white before attaching its click handler. A tap passes the item, its
 * bound position and the button itself to ItemClickListener, so the listener can change that
 * button directly.
 */
package com.tortator.software.en30000wordwithpicture.fragment.game.translation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.customfun.TButton
import com.tortator.software.en30000wordwithpicture.databinding.ButtonGameItemBinding
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences

class TranslationGameAdapter(
    var context: Context,
    val onClickListener: ItemClickListener
) :
    RecyclerView.Adapter<TranslationGameAdapter.ViewHolder>() {

    private var dataList = arrayListOf<LanguageDatasets>()

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TranslationGameAdapter.ViewHolder {
        val binding =
            ButtonGameItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TranslationGameAdapter.ViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCards(itemList: ArrayList<LanguageDatasets>) {
        // An empty list is ignored, so the buttons already shown stay in place.
        if (itemList.isNotEmpty()) {
            dataList.clear()
            dataList.addAll(itemList)
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(val binding: ButtonGameItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The learned-language code is read once for each holder, when it is created, and reused
         * on every bind.
         */
        private val codeLanguageLearn: String? = AppPreferences.codeLanguageLearn

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: LanguageDatasets, position: Int) {
            // If the item has no entry for this code, or the code is null, the lookup gives null
            // for the button text.
            binding.itemButton.text = item.translate[codeLanguageLearn]
            // The colours are reset on every bind because a recycled button may still carry
            // colours set on it for a previous item.
            binding.itemButton.setTextColor(Color.parseColor("#ff1e88e5"))
            binding.itemButton.setButtonColor(Color.parseColor("#ffffff"))
            binding.itemButton.setShadowColor(Color.parseColor("#80BEFA"))

            binding.itemButton.setOnClickListener {
                onClickListener.onItemClickListener(
                    item,
                    position,
                    binding.itemButton
                )
            }
        }
    }

    interface ItemClickListener {
        fun onItemClickListener(
            item: LanguageDatasets,
            position: Int,
            view: TButton
        )
    }

}
