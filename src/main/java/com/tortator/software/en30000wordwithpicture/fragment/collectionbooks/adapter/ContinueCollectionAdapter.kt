/*
 * Shows a single card for one HorizontalCollectionModel: its title, word count, progress bar and
 * topic image, plus a button that opens TopicVocabularyActivity for that topic. The button only
 * opens the topic when the topic's element-words file is already on the device. onCreateViewHolder
 * measures frameSize from the parent before it builds the ViewHolder, and the holder's init block
 * uses that value to size its text. bind fills the views, and the button's listener hands the
 * model to openTopic, which copies its fields into Intent extras.
 */
package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.TopicVocabularyActivity
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.CONSTANT_VOCABULARY
import com.tortator.software.en30000wordwithpicture.customfun.SetImageViewTopic
import com.tortator.software.en30000wordwithpicture.databinding.ItemCollectionContinueBinding
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.HorizontalCollectionModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.bestFrameSizeView

import java.io.File

import kotlin.properties.Delegates

/**
 * mContext must be an Activity, because openTopic casts it to one before starting the next screen.
 */
class ContinueCollectionAdapter(val mContext: Context, private val model: HorizontalCollectionModel)
    : RecyclerView.Adapter<ContinueCollectionAdapter.ViewHolder>() {
    /**
     * The notNull delegate throws if frameSize is read before it is assigned, so
     * onCreateViewHolder must set it before the ViewHolder's init reads it.
     */
    private var frameSize by Delegates.notNull<Int>()
    /**
     * Read once when the adapter is built, so a later change to the font setting only takes effect
     * in a new adapter.
     */
    private var fontSize = AppPreferences.fontSize
    private var fontBig = 0.2f * 0.0035f
    private val fontMedium = 0.2f * 0.002f
    /**
     * Row and image sizes come from the parent, e.g. a 1080x1920 parent gives a 1080x548 row (1920
     * / 3.5 = 548.57, truncated) and a 270x270 topic image.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        frameSize = parent.bestFrameSizeView()
        val binding = ItemCollectionContinueBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        binding.root.layoutParams.width = parent.width
        binding.root.layoutParams.height = (parent.height/3.5).toInt()
        binding.root.requestLayout()

        binding.ivTopic.layoutParams.width = parent.width/4
        binding.ivTopic.layoutParams.height = parent.width/4
        binding.ivTopic.requestLayout()
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(model)
    }

    /**
     * Inner class so that init can read the adapter's font fields and frameSize.
     */
    inner class ViewHolder(
        val binding: ItemCollectionContinueBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener  {

        /**
         * Looked up once per holder; when there is no translation (null), bind falls back to the
         * English "word".
         */
        private val strWord = Translator.getTranslator(FileNameTranslator.Word.fileName)

        fun bind(item: HorizontalCollectionModel) {
            binding.apply {

                if(item.titleTranslate != null) {
                    tvTitle.text = item.titleTranslate
                } else
                    tvTitle.text = item.title

                tvTranslate.visibility = View.GONE

                if(strWord != null) {
                    tvWordsCount.text = "${item.wordCount} $strWord"
                } else {
                    tvWordsCount.text = "${item.wordCount} word"
                }
                // toInt drops any fractional part of the percentage, so 62.9 shows as 62 on the
                // bar.
                pbProgress.progress = item.completedPercentage.toInt()

                // With an image name, the placeholder shows until SetImageViewTopic replaces it;
                // with no image, a two-colour top-to-bottom gradient is set as the background
                // instead.
                item.image?.let {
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
                }

                // CONSTANT_VOCABULARY is set to 1 before the file check, so it changes even when
                // the file is missing; in that case the click does nothing else.
                btnContinue.setOnClickListener {
                    CONSTANT_VOCABULARY = 1
                    val elementWords = File("${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_root/element_words",
                        model.elementWords)
                    if(elementWords.exists()) {
                        openTopic(model)
                    }
                }

            }
        }

        override fun onClick(p0: View?) {
        }

        /**
         * Text size scales with the user font setting and the frame size, e.g. a title size of
         * fontSize * 0.0007 * frameSize.
         */
        init {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontBig * frameSize)
            binding.tvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
            binding.tvWordsCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
        }
    }

    /**
     * The extras use these string keys, which the receiving activity has to read under the same
     * names; titleTranslate is only added when it is non-null.
     */
    private fun openTopic(topic: HorizontalCollectionModel) {
        val intent = Intent(mContext as Activity, TopicVocabularyActivity::class.java)
        intent.putExtra("identification", topic.identification)
        intent.putExtra("image", topic.image)
        intent.putExtra("title", topic.title)
        if(topic.titleTranslate != null) {
            intent.putExtra("titleTranslate", topic.titleTranslate)
        }
        intent.putExtra("wordCount", topic.wordCount)
        intent.putExtra("elementWords", topic.elementWords)
        intent.putExtra("elementConfigurationTopics", topic.elementConfigurationTopics)
        intent.putExtra("completedPercentage", topic.completedPercentage)
        mContext.startActivity(intent)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * There is always exactly one row, and it is bound to the same model.
     */
    override fun getItemCount(): Int {
        return 1
    }

}
