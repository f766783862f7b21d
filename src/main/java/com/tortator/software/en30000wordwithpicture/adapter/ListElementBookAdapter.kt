/*
 * Binds a list of book or book-element TopicElements to item_element_book cells. A tap on a cell
 * calls ClickListener.onItemClick with the cell's position as read at tap time.
 */
package com.tortator.software.en30000wordwithpicture.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.customfun.SetImagesView
import com.tortator.software.en30000wordwithpicture.database.TopicElement
import unnamed.AppPreferences

/**
 * Grid cells of books or book elements: picture and name in the chosen language (English when
 * there is none).
 */
class ListElementBookAdapter(private val list: List<TopicElement>?) :
    RecyclerView.Adapter<ListElementBookAdapter.ViewHolder>() {

    private var listener: ClickListener? = null

    fun setOnItemClickListener(listener: ClickListener) {
        this.listener = listener
    }

    /**
     * Returns null for a null list or an out-of-range position.
     */
    fun getItem(position: Int): TopicElement? = list?.getOrNull(position)

    /**
     * Zero rows for a null list, so the list!! in onBindViewHolder is not reached.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_element_book, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list!![position]
        val name = item.topicTranslate[AppPreferences.codeLanguage]
        // An empty or absent name in the chosen language falls back to English. With codeLanguage
        // "fr" and {"en": "Food", "fr": ""}, the cell shows "Food".
        holder.title.text = if (name.isNullOrEmpty()) item.topicTranslate["en"] else name
        // Cells use the topic variant of SetImagesView rather than the word-picture one.
        SetImagesView.sharedInstance.setImagesViewTopic(item.image, holder.image)
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.idImageViewTopic)
        val title: TextView = view.findViewById(R.id.idTextTopic)
    }

    interface ClickListener {
        fun onItemClick(v: View, position: Int)
    }
}
