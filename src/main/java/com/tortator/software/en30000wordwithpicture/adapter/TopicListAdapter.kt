/*
 * Binds topics to item_topic_list rows: name with English fallback, stored progress percentage,
 * save star and picture. Row taps reach ClickListener.onItemClick and star taps reach
 * onButtonClick, each with the position at tap time. Progress and star are read when a row is
 * bound, so they change on screen only after the row is bound again.
 */
package com.tortator.software.en30000wordwithpicture.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.customfun.SetImagesView
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.database.TopicElement
import unnamed.AppPreferences

/**
 * Topic rows: picture, name in the chosen language (English when there is none), progress from
 * TOPIC_PROGRESS and the save star.
 */
class TopicListAdapter(private val list: List<TopicElement>?) :
    RecyclerView.Adapter<TopicListAdapter.ViewHolder>() {

    /**
     * Null until set; taps before that do nothing.
     */
    private var listener: ClickListener? = null

    fun setOnItemClickListener(listener: ClickListener) {
        this.listener = listener
    }

    /**
     * Returns null for a null list or an out-of-range position.
     */
    fun getItem(position: Int): TopicElement? = list?.getOrNull(position)

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_topic_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list!![position]
        val name = item.topicTranslate[AppPreferences.codeLanguage]
        // An empty or absent name in the chosen language shows the "en" name instead.
        holder.title.text = if (name.isNullOrEmpty()) item.topicTranslate["en"] else name
        // Progress is an int per topic code in the private TOPIC_PROGRESS preferences. A topic
        // never stored reads 0 and shows "0%"; a stored 45 shows "45%".
        val progress = holder.itemView.context.getSharedPreferences("TOPIC_PROGRESS", Context.MODE_PRIVATE)
            .getInt(item.code, 0)
        holder.progress.text = "$progress%"
        // Shows a filled star when the topic's code is in FetchDatabase.savedTopic.
        holder.star.setBackgroundResource(
            if (FetchDatabase.sharedInstance.savedTopic.contains(item.code)) R.drawable.icon_star_save
            else R.drawable.icon_star_un_save
        )
        SetImagesView.sharedInstance.setImagesViewTopic(item.image, holder.image)
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
        // The star is the row's only button, so its taps go to onButtonClick.
        holder.star.setOnClickListener { listener?.onButtonClick(it, holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.idImageViewTopic)
        val title: TextView = view.findViewById(R.id.idTextTopic)
        val progress: TextView = view.findViewById(R.id.idTextProgress)
        val star: ImageButton = view.findViewById(R.id.btnSaved)
    }

    interface ClickListener {
        fun onItemClick(v: View, position: Int)
        fun onButtonClick(v: View, position: Int)
    }
}
