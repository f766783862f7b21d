/*
 * Binds a topic's word list to item_collection rows and turns row and button taps into
 * ClickListener calls with the row's position. The translation comes from
 * AppPreferences.codeLanguage and the star from FetchDatabase's saved word codes. Both are read at
 * bind time, so a change to either shows only on rows bound afterwards or after the adapter is
 * notified.
 */
package com.tortator.software.en30000wordwithpicture.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.customfun.SetImagesView
import com.tortator.software.en30000wordwithpicture.database.Datum
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import unnamed.AppPreferences

/**
 * Word rows of a topic: picture, word, translation, pronunciation, the save star, dictionary
 * search and voice practice buttons.
 */
class CollectionAdapter(private val list: List<Datum>?) :
    RecyclerView.Adapter<CollectionAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    private var listener: ClickListener? = null

    fun setOnItemClickListener(listener: ClickListener) {
        this.listener = listener
    }

    /**
     * Returns null for a null list or a position outside it, where plain indexing would throw.
     */
    fun getItem(position: Int): Datum? = list?.getOrNull(position)

    /**
     * A null list gives zero rows, so onBindViewHolder is not called and its list!! is not
     * reached.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_collection, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list!![position]
        holder.vocabulary.text = item.vocabularyTranslate["en"]
        // A word with no entry for the chosen language gets null text, which leaves the field
        // empty.
        holder.translate.text = item.vocabularyTranslate[AppPreferences.codeLanguage]
        holder.pronunciation.text = item.americanAccentPronunciation
        // Shows a filled star when the word's code is in FetchDatabase.savedData and an empty star
        // otherwise.
        holder.star.setBackgroundResource(
            if (FetchDatabase.sharedInstance.savedData.contains(item.code)) R.drawable.icon_star_save
            else R.drawable.icon_star_un_save
        )
        SetImagesView.sharedInstance.setImagesView(item.image, holder.image)
        // bindingAdapterPosition is read at tap time, so a recycled holder reports its current
        // row. It is RecyclerView.NO_POSITION (-1) when the row is no longer bound to the adapter.
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
        holder.star.setOnClickListener { listener?.onButtonSavedClick(it, holder.bindingAdapterPosition) }
        holder.search.setOnClickListener { listener?.onButtonWebsiteSearch(it, holder.bindingAdapterPosition) }
        holder.recorder.setOnClickListener { listener?.onButtonRecorder(it, holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imageViewData)
        val vocabulary: TextView = view.findViewById(R.id.lblVocabulary)
        val translate: TextView = view.findViewById(R.id.lblVocabularyTranslate)
        val pronunciation: TextView = view.findViewById(R.id.lblamericanAccentPronunciation)
        val star: ImageButton = view.findViewById(R.id.btnSaved)
        val search: ImageButton = view.findViewById(R.id.btnWebsiteSearch)
        val recorder: ImageButton = view.findViewById(R.id.btnRecorder)
    }

    /**
     * Each method receives the tapped view and the adapter position; getItem turns that position
     * back into the word.
     */
    interface ClickListener {
        fun onItemClick(v: View, position: Int)
        fun onButtonSavedClick(v: View, position: Int)
        fun onButtonWebsiteSearch(v: View, position: Int)
        fun onButtonRecorder(v: View, position: Int)
    }
}
