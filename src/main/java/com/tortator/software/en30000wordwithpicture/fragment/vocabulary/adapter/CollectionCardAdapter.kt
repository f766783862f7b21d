/*
 * Feeds a RecyclerView with vocabulary cards: each non-null entry in dataList becomes a card row,
 * and a null entry becomes a progress row shown while more data loads. A paging caller can show
 * that row with addLoadingView, drop it with removeLoadingView and append the next page with
 * addData, and all three change the same list that getItemViewType and onBindViewHolder read.
 * Binding fills the titles from the translate map using the learn and speak language codes, loads
 * the picture and shows a star for known words. It also wires the speaker button to audio playback
 * and a row tap to opening a detail fragment.
 */
package com.tortator.software.en30000wordwithpicture.fragment.vocabulary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.customfun.SetImageView
import com.tortator.software.en30000wordwithpicture.databinding.CollectionCardItemBinding
import com.tortator.software.en30000wordwithpicture.databinding.ProgressLoadingBinding
import com.tortator.software.en30000wordwithpicture.fragment.carddetail.CardDetailFragment
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.CollectionVocabularyData
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.File

class CollectionCardAdapter(
    private val mContext: Context,
    private var dataList: ArrayList<CollectionVocabularyData?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    object ConstantCollectionCardAdapter {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }

    /**
     * Both codes are read from AppPreferences once, when the adapter is created, and are then used
     * as keys into each card's translate and audio maps.
     */
    private var codeLanguageLearn = AppPreferences.codeLanguageLearn
    private var codeLanguageSpeak = AppPreferences.codeLanguageSpeak

    /**
     * One shared player serves every speaker button in the list.
     */
    private val playAudio = PlayAudio.sharedInstance

    /**
     * New entries go after the existing ones, so the inserted range starts at the old size: with
     * 10 entries and 5 new ones the list grows to 15, and rows 10 to 14 are announced.
     */
    fun addData(data: ArrayList<CollectionVocabularyData>) {
        dataList.addAll(data)
        notifyItemRangeInserted(dataList.size - data.size, data.size)
    }

    fun getItemAtPosition(position: Int): CollectionVocabularyData? {
        return dataList[position]
    }


    /**
     * This function add loading view in Recycler View
     */
    fun addLoadingView() {
        // Posting to the main looper runs the append and the notification on the UI thread after
        // the current main-thread work, so the null row appears some time after this call returns.
        Handler(Looper.getMainLooper()).post {
            dataList.add(null)
            notifyItemInserted(dataList.size - 1)
        }
    }

    /**
     * This function to remove loading view in Recycler View
     */
    fun removeLoadingView() {
        // Drops the last entry, which is meant to be the null row from addLoadingView; after
        // removal the old last index equals the new size, hence notifyItemRemoved(dataList.size).
        // An empty list is left alone.
        if (dataList.size != 0) {
            dataList.removeAt(dataList.size - 1)
            notifyItemRemoved(dataList.size)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * A null entry marks the loading row; every other entry is a card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position]) {
            null -> ConstantCollectionCardAdapter.VIEW_TYPE_LOADING
            else -> ConstantCollectionCardAdapter.VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ConstantCollectionCardAdapter.VIEW_TYPE_ITEM -> {
                val binding: CollectionCardItemBinding =
                    CollectionCardItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                ItemViewHolder(binding.root)
            }

            ConstantCollectionCardAdapter.VIEW_TYPE_LOADING -> {
                val binding: ProgressLoadingBinding = ProgressLoadingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LoadingViewHolder(binding.root)
            }

            else -> error("No item ViewType found for the value of $viewType")
        }
    }

    /**
     * Loading rows have a null entry and stay as inflated; only card rows are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        //set data
        if (dataList[position] != null) {
            // Binds the generated binding to the holder's existing view rather than inflating a
            // new one.
            val binding = CollectionCardItemBinding.bind(holder.itemView)
            val cardData: CollectionVocabularyData = dataList[position]
                ?: return
            binding.apply {
                // A language code missing from translate gives null, which leaves that title
                // empty.
                tvTitle.text = cardData.cardModel.translate[codeLanguageLearn]
                tvSubTitle.text = cardData.cardModel.translate[codeLanguageSpeak]

                //set image
                val nameImg = cardData.cardModel.imageEdited.firstOrNull()
                // The path is built from the first edited image name under the app's data
                // directory; when nameImg is null the path ends in "null" but is never checked.
                val file = File(
                    "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data/image/${nameImg}"
                )
                // A word with no edited image shows none; a local file in app data wins; otherwise
                // SetImageView loads it by name.
                if (nameImg == null) {
                    // Clearing is needed because recycled holders may still show an earlier card's
                    // image.
                    imgCard.setImageDrawable(null)
                } else if (file.exists()) {
                    // NO_CACHE skips Picasso's memory cache, so the file is read from disk on each
                    // bind.
                    Picasso.get()
                        .load(file)
                        .placeholder(R.drawable.image_placeholder_loading)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .error(R.drawable.image_placeholder_error)
                        .into(imgCard)
                } else {
                    SetImageView.sharedInstance.setImageView(nameImg, imgCard)
                }


                //set checked flag
                if (cardData.isAlreadyKnew) {
                    Glide.with(holder.itemView.context)
                        .load(holder.itemView.context.resources.getDrawable(R.drawable.ic_star_yellow))
                        .into(imgVCheck)
                } else {
                    // Recycled holders may still show a star from an earlier known card, so it is
                    // cleared here.
                    imgVCheck.setImageDrawable(null)
                }

                //button play audio click
                imgBSpeaker.setOnClickListener {
                    // Audio is looked up for the learn language only; with no entry nothing plays,
                    // but the button still pulses.
                    val audio = cardData.cardModel.audio[codeLanguageLearn]
                    if (audio != null) {
                        playAudio.playAudio(audio)
                    }
                    it.pulse()
                }

                holder.itemView.setOnClickListener {
                    // mContext must be an AppCompatActivity; any other Context makes this cast
                    // throw ClassCastException.
                    val transaction = (mContext as AppCompatActivity).supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out)
                    // The detail fragment is added on top of the list in the activity's container
                    // rather than replacing it, and no back stack entry is recorded here.
                    transaction.add(
                        R.id.container_topic_vocabulary_activity,
                        CardDetailFragment.newInstance(cardData.cardModel)
                    )
                    transaction.commit()
                }
            }
        }
    }

    /**
     * Ids equal positions, so an item's id changes when rows are inserted or removed before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
