/*
 * Shows one topic as a single card in a RecyclerView: title, word count, progress bar and picture,
 * plus a Continue button that opens the topic screen. onCreateViewHolder has to set frameSize
 * before it builds the ViewHolder, because the holder's init block scales its text sizes from that
 * value. Row and picture sizes are applied in posted runnables, once the parent has real
 * dimensions. Every bind reads the one model passed to the constructor.
 */
package com.tortator.software.en30000wordwithpicture.fragment.topic.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.TopicVocabularyActivity
import com.tortator.software.en30000wordwithpicture.customfun.SetImageViewTopic
import com.tortator.software.en30000wordwithpicture.databinding.ItemContinueBinding
import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.bestFrameSizeView
import java.io.File
import kotlin.properties.Delegates

class ContinueAdapter internal constructor(private val mContext: Context, private val model: HorizontalModel): RecyclerView.Adapter<ContinueAdapter.ViewHolder>() {

    private var fontSize: Float = AppPreferences.fontSize
    private var fontBig: Float = 0.0007F
    private val fontMedium: Float = 0.0004F

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreateViewHolder
     * assigns it.
     */
    private var frameSize: Int by Delegates.notNull()

    inner class ViewHolder(val binding: ItemContinueBinding) :RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            // Text size is fontSize times a factor times frameSize; for example, fontSize 40 and
            // frameSize 1000 give 28 sp for the title and 16 sp for the other two labels.
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontBig * frameSize)
            binding.tvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
            binding.tvWordsCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
        }

        // Looked up once per holder; when it is null, bind falls back to the literal label "word".
        private val strWord: String? = Translator.getTranslator(FileNameTranslator.Word.fileName)

        fun bind(item: HorizontalModel) {

            with(binding) {
                // Either branch hides tvTranslate, so only one title line shows, preferring the
                // translated title.
                if (item.titleTranslate != null){
                    tvTitle.text = item.titleTranslate
                    tvTranslate.visibility = View.GONE
                }
                else{
                    tvTitle.text = item.title
                    tvTranslate.visibility = View.GONE
                }

                if (strWord != null) tvWordsCount.text = "${item.wordCount} $strWord"
                else tvWordsCount.text = "${item.wordCount} word"

                pbProgress.progress = item.completedPercentage.toInt()
                val image = item.image
                // The placeholder is set first so a reused view does not keep an older picture; if
                // image is null, the placeholder stays.
                ivTopic.setImageResource(R.drawable.image_placeholder_loading)
                if (image != null) SetImageViewTopic.sharedInstance.setImageViewTopic(image, ivTopic)

                btnContinue.setOnClickListener {
                    // The word file sits under the app's data_root/element_words folder and is
                    // named by model.elementWords; if it is absent, the click does nothing.
                    val loadFileElementWordsPath = (Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data_root/element_words")
                    val loadFileElementWords = File(loadFileElementWordsPath, model.elementWords)
                    if (loadFileElementWords.exists()) {
                        openTopic(model)
                    }
                }
            }
        }

        override fun onClick(v: View?) {}
    }

    private fun openTopic(topic: HorizontalModel){
        // The constructor context must be an Activity, or this cast throws ClassCastException.
        val intent = Intent(mContext as Activity, TopicVocabularyActivity::class.java)
        intent.putExtra("identification", topic.identification)
        intent.putExtra("image", topic.image)
        intent.putExtra("title", topic.title)
        // When titleTranslate is null, the extra is left out entirely, so the receiving screen
        // finds no key rather than a null value.
        if (topic.titleTranslate != null) intent.putExtra("titleTranslate", topic.titleTranslate)
        intent.putExtra("wordCount", topic.wordCount)
        intent.putExtra("elementWords", topic.elementWords)
        intent.putExtra("elementConfigurationTopics", topic.elementConfigurationTopics)
        intent.putExtra("completedPercentage", topic.completedPercentage)
        mContext.startActivity(intent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // This must run before ViewHolder(binding), because the holder's init reads frameSize.
        frameSize = parent.bestFrameSizeView()
        val binding = ItemContinueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = ViewHolder(binding)

        // Update LayoutParams
        binding.root.post {
            // Inside the post, parent is already laid out, so the row spans its width and takes
            // height / 3.5, for example 700 px giving 200 px.
            val layoutParams: ViewGroup.LayoutParams = binding.root.layoutParams
            layoutParams.width = parent.width
            layoutParams.height = (parent.height / 3.5).toInt()
            binding.root.requestLayout()
        }
        binding.root.post {
            // The picture becomes a square a quarter of the parent width, for example 1080 px
            // giving 270 px per side.
            val layoutParams: ViewGroup.LayoutParams = binding.ivTopic.layoutParams
            layoutParams.width = parent.width / 4
            layoutParams.height = parent.width / 4
            binding.ivTopic.requestLayout()
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(model)
    }

    /**
     * There is always exactly one card, showing the constructor model.
     */
    override fun getItemCount() = 1

    /**
     * With a single item, the only id is 0.
     */
    override fun getItemId(position: Int) = position.toLong()
}
