/*
 * Feeds a horizontal RecyclerView with topic cards, where a null entry in dataList stands for a
 * "more topic sets" tile rather than a topic. getItemViewType turns null into the loading type,
 * and onCreateViewHolder and onBindViewHolder branch on that type to inflate and fill either
 * layout. Topic cards show title, word count, progress and image, and a lock icon appears from a
 * configured row index onward unless ad removal was bought. Both holder types forward taps on the
 * whole item to one ClickListener, which must be registered before holders are created.
 */
package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.customfun.FRelativeLayout
import com.tortator.software.en30000wordwithpicture.customfun.SetImageViewTopic
import com.tortator.software.en30000wordwithpicture.databinding.HorizontalItemBinding
import com.tortator.software.en30000wordwithpicture.databinding.HorizontalItemLoadingMoreBinding
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.HorizontalCollectionModel
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator

import unnamed.FirebaseConfigPreferences

/**
 * topicCount is optional; when present, the tile shows it in front of the "more topic sets" text.
 */
class HorizontalCollectionAdapter(
    private val topicCount: Long? = null,
    private var dataList: ArrayList<HorizontalCollectionModel?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    object ConstantHorizontalCollectionAdapter {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }

    private var clickListener: ClickListener? = null

    /**
     * Both flags are read once at construction, so later changes to the purchase state or the
     * remote setting need a new adapter.
     */
    private var didAdsRemovalPurchased = AdsPreferences.isAdsRemove
    private var indexPathRowGeneralContentLocked = FirebaseConfigPreferences.indexPathRowGeneralContentLocked
    /**
     * Holders only attach their listener in init, so a listener set after holders exist reaches
     * only holders created afterwards.
     */
    fun setOnItemClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Sizes are set in posted runnables, so they apply after inflation rather than during it. For
     * example, a 1080-wide parent gives a 490x432 card (1080 / 2.2 = 490.9, 1080 / 2.5 = 432) and
     * a 135-wide, 216-tall image.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ConstantHorizontalCollectionAdapter.VIEW_TYPE_ITEM) {
            val binding = HorizontalItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            binding.root.post {
                binding.root.layoutParams.width = (parent.width / 2.2).toInt()
                binding.root.layoutParams.height = (parent.width / 2.5).toInt()
                binding.root.requestLayout()
            }
            binding.root.post {
                binding.ivTopic.layoutParams.height =
                    parent.width/5
                binding.ivTopic.layoutParams.width =
                    parent.width/8
                binding.ivTopic.requestLayout()
            }
            binding.root.findViewById<FRelativeLayout>(R.id.frl).refresh()
            ItemViewHolder(binding.root)
        } else {
            val binding = HorizontalItemLoadingMoreBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            binding.root.post {
                binding.root.layoutParams.width = (parent.width / 2.2).toInt()
                binding.root.layoutParams.height = (parent.width / 2.5).toInt()
                binding.root.requestLayout()
            }
            LoadingViewHolder(binding.root)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * A null entry is the only thing that selects the loading type, so the item branch in
     * onBindViewHolder always sees a non-null model.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] == null) ConstantHorizontalCollectionAdapter.VIEW_TYPE_LOADING else ConstantHorizontalCollectionAdapter.VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == ConstantHorizontalCollectionAdapter.VIEW_TYPE_ITEM) {
            val binding = HorizontalItemBinding.bind(holder.itemView)

            //word
            val strWord = Translator.getTranslator(FileNameTranslator.Word.fileName)

            val item: HorizontalCollectionModel? = dataList[position]
            binding.apply {
                item?.let { model ->

                    if (model.titleTranslate != null) {
                        tvTitle.text = model.titleTranslate
                    } else
                        tvTitle.text = model.title

                    tvTranslate.visibility = View.GONE

                    if(strWord != null) {
                        tvWordsCount.text = "${model.wordCount} $strWord"
                    } else {
                        tvWordsCount.text = "${model.wordCount} word"
                    }

                    pbProgress.progress = model.completedPercentage.toInt()

                    model.image?.let {

                        ivTopic.setImageResource(R.drawable.image_placeholder_loading)
                        SetImageViewTopic.sharedInstance.setImageViewTopic(it, ivTopic)

                    } ?: kotlin.run {
                        val gd = GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(
                                Color.parseColor("#008000"),
                                Color.parseColor("#2b80bd")
                            )
                        )
                        gd.cornerRadius = 0f
                        ivTopic.background = gd
                        // Clears any image left from an earlier bind of a reused view, so the
                        // gradient shows through.
                        ivTopic.setImageDrawable(null)
                    }

                    // With a threshold of 3, positions 0 to 2 hide the lock and 3 onward show it;
                    // when ad removal is bought, the lock visibility is not touched here.
                    if(!didAdsRemovalPurchased) {
                        if (position >= indexPathRowGeneralContentLocked) {
                            ivLock.visibility = View.VISIBLE
                        } else {
                            ivLock.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        } else if(holder.itemViewType == ConstantHorizontalCollectionAdapter.VIEW_TYPE_LOADING) {
            val binding = HorizontalItemLoadingMoreBinding.bind(holder.itemView)

            //more topic
            val strMoreTopic = Translator.getTranslator(FileNameTranslator.MoreTopicSet.fileName)

            // With topicCount 12 and no translation, the text reads "12 more topic sets"; without
            // a count, only the phrase is shown.
            topicCount?.let {
                if(strMoreTopic != null) {
                    binding.tvTopicCount.text = "$it $strMoreTopic"
                } else
                    binding.tvTopicCount.text = "$it more topic sets"
            } ?: kotlin.run {
                if(strMoreTopic != null) {
                    binding.tvTopicCount.text = "$strMoreTopic"
                } else
                    binding.tvTopicCount.text = "more topic sets"
            }
        }
    }

    interface ClickListener {
        fun onItemClick(v: View, position: Int)
    }

    /**
     * The listener check happens once at creation, so registration order matters, as noted at
     * setOnItemClickListener.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            if (clickListener != null) {
                itemView.setOnClickListener(this)
            }
        }

        override fun onClick(view: View?) {
            // layoutPosition is the position in the current layout, which is the index the
            // listener receives.
            if (view != null && view == this.itemView && clickListener != null) {
                clickListener!!.onItemClick(this.itemView, layoutPosition)
            }
        }
    }

    /**
     * Tapping the "more topic sets" tile goes to the same ClickListener as topic cards, so the
     * listener tells them apart by position.
     */
    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            if (clickListener != null) {
                itemView.setOnClickListener(this)
            }
        }

        override fun onClick(view: View?) {
            if (view != null && view == this.itemView && clickListener != null) {
                clickListener!!.onItemClick(this.itemView, layoutPosition)
            }
        }
    }
}
