/*
 * RecyclerView adapter that shows collection cards, each with a title, a translation, a word
 * count, a progress bar and a topic image, all sized from the parent's width. onCreateViewHolder
 * measures the frame size and queues card and image sizing. The ViewHolder constructor then scales
 * text from the stored font size and that frame size. bind fills each card, and clicks reach the
 * registered ClickListener with the holder's layout position.
 */
package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.customfun.FRelativeLayout
import com.tortator.software.en30000wordwithpicture.customfun.SetImageViewTopic
import com.tortator.software.en30000wordwithpicture.databinding.HorizontalItemBinding
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.HorizontalCollectionModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.utils.bestFrameSizeView

import kotlin.properties.Delegates

class HorizontalCollectionAdapterInProgress(private var dataList: ArrayList<HorizontalCollectionModel>)
    : RecyclerView.Adapter<HorizontalCollectionAdapterInProgress.ViewHolder>() {

    private var clickListener: ClickListener? = null
    /**
     * Call this before any holder is created: the holder's init attaches its click handler only if
     * a listener is already set.
     */
    fun setOnItemClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * The font setting is read once, when the adapter is built, so later changes to the preference
     * do not reach this adapter.
     */
    private var fontSize = AppPreferences.fontSize
    /**
     * Text size in sp is fontSize times the factor times frameSize. For example, fontSize 20 and
     * frameSize 1000 give a 12sp title and 8sp translation and count.
     */
    private var fontBig = 0.0006f
    private val fontMedium = 0.0004f
    private var frameSize by Delegates.notNull<Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        frameSize = parent.bestFrameSizeView()
        val binding = HorizontalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The sizing runs in post so that parent.width is read after layout. A 1000px-wide parent
        // gives a 454 by 400 card and a 200 by 200 topic image.
        binding.root.post {
            binding.root.layoutParams.width = (parent.width / 2.2).toInt()
            binding.root.layoutParams.height = (parent.width / 2.5).toInt()
            binding.root.requestLayout()
        }
        binding.root.post {
            binding.ivTopic.layoutParams.height = parent.width / 5
            binding.ivTopic.layoutParams.width = parent.width / 5
            binding.ivTopic.requestLayout()
        }

        binding.root.findViewById<FRelativeLayout>(R.id.frl).refresh()

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item,position)
    }

    /**
     * Each item's id is simply its position.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    inner class ViewHolder(val binding: HorizontalItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            if (clickListener != null) itemView.setOnClickListener(this)
            // Text size scales with the stored font setting and the frame size measured in
            // onCreateViewHolder, so frameSize must be assigned before this holder is
            // constructed or the delegate throws.
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontBig * frameSize)
            binding.tvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fontSize * fontMedium * frameSize))
            binding.tvWordsCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fontSize * fontMedium * frameSize))
        }

        override fun onClick(view: View?) {
            // layoutPosition is read at click time, so the reported position reflects the current
            // layout rather than the position at bind time.
            if (view != null && view == itemView) clickListener?.onItemClick(itemView, layoutPosition)
        }

        fun bind(item: HorizontalCollectionModel, position: Int) {

            binding.tvTitle.text = item.title
            binding.tvTranslate.text = item.titleTranslate
            binding.tvWordsCount.text = item.wordCount.toString()
            // The percentage is truncated, so 66.9 shows as 66.
            binding.pbProgress.progress = item.completedPercentage.toInt()

            if (item.image != null) {
                // The placeholder replaces any recycled image before the shared loader sets the
                // topic image.
                binding.ivTopic.setImageResource(R.drawable.image_placeholder_loading)
                SetImageViewTopic.sharedInstance.setImageViewTopic(item.image!!, binding.ivTopic)

            } else {
                // Without an image the background is set and the image from a previous binding is
                // cleared.
                val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#008000"), Color.parseColor("#2b80bd")))
                gradient.cornerRadius = 0f
                binding.ivTopic.background = gradient
                binding.ivTopic.setImageDrawable(null)
            }
        }
    }

    interface ClickListener {
        fun onItemClick(v: View, position: Int)
    }
}
