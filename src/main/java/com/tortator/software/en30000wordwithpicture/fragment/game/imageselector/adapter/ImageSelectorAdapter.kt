/*
 * Shows picture cards for a word-picking game. Each card shows a word's first edited image, with
 * its word in the learned language and its translation in the spoken language both hidden.
 * updateCards replaces the whole list and redraws it. onCreateViewHolder sets each card's height
 * to half the parent's width once layout has run. bind resets a card before filling it. A tap
 * passes the item, its bound position, the check image and both text views to ItemClickListener,
 * which decides what to reveal or mark.
 */
package com.tortator.software.en30000wordwithpicture.fragment.game.imageselector.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.customfun.SetImageView
import com.tortator.software.en30000wordwithpicture.databinding.ItemImageSelectorBinding
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences

class ImageSelectorAdapter(
    var context: Context,
    val onClickListener: ItemClickListener
) :
    RecyclerView.Adapter<ImageSelectorAdapter.ViewHolder>() {

    private var dataList = arrayListOf<LanguageDatasets>()

    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemImageSelectorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        // Posting delays the resize until the parent has been measured; read any earlier,
        // parent.width could still be 0. For example, a parent 1080 pixels wide gives cards 540
        // pixels high.
        binding.root.post {
            val imageSize = parent.width / 2
            binding.root.layoutParams.height = imageSize
            binding.root.requestLayout()
        }

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageSelectorAdapter.ViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCards(itemList: ArrayList<LanguageDatasets>) {
        // An empty list is ignored, so the previous cards stay on screen instead of being cleared.
        if (itemList.isNotEmpty()) {
            dataList.clear()
            dataList.addAll(itemList)
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(val binding: ItemImageSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The language codes are read once, when each holder is created, so a later preference
         * change only shows in holders created after it.
         */
        @SuppressLint("ClickableViewAccessibility")
        private val codeLanguageLearn: String? = AppPreferences.codeLanguageLearn
        private val codeLanguageSpeak: String? = AppPreferences.codeLanguageSpeak
        
        fun bind(item: LanguageDatasets, position: Int) {
            binding.frl.refresh()

            // Clearing both images removes the check mark and picture that a recycled card may
            // still show from its previous item.
            binding.imgCheck.setImageResource(0)

            binding.img.setImageResource(0)

            //vocab
            binding.tvVocab.text = item.translate[codeLanguageLearn]
            binding.tvVocab.visibility = View.INVISIBLE

            //Translate Vocab
            binding.tvVocabTranslate.visibility = View.INVISIBLE
            // When no translation exists for the spoken language, the view becomes GONE instead of
            // INVISIBLE, so it takes up no space in the card.
            if (item.translate[codeLanguageSpeak] != null) {
                binding.tvVocabTranslate.text = item.translate[codeLanguageSpeak]
            } else {
                binding.tvVocabTranslate.visibility = View.GONE
            }

            // Uses the first edited image; this throws if imageEdited is empty.
            SetImageView.sharedInstance.setImageView(
                item.imageEdited[0],
                binding.img
            )

            // The position given to the listener is the one captured at bind time; it is not read
            // again when the tap happens.
            binding.frl.setOnClickListener {
                onClickListener.onItemClickListener(
                    item,
                    position,
                    binding.imgCheck,
                    binding.tvVocab,
                    binding.tvVocabTranslate
                )
            }
        }
    }

    interface ItemClickListener {
        fun onItemClickListener(
            item: LanguageDatasets,
            position: Int,
            imageView: ImageView,
            tvVocab: TextView,
            tvVocabTranslate: TextView
        )
    }

}
