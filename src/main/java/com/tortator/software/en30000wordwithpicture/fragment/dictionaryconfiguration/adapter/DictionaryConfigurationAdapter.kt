/*
 * Shows each DictionaryModel as a RecyclerView row with a drawable looked up by name, the
 * dictionary name and an optional description shown only when present. onCreateViewHolder records
 * the parent's context and frame size, and bind later uses both. Text sizes come from the stored
 * font setting times a fixed factor times that frame size. Row and switch clicks go to the
 * ClickListener with the row's layout position, but only if the listener was set before the holder
 * was built.
 */
package com.tortator.software.en30000wordwithpicture.fragment.dictionaryconfiguration.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.databinding.ItemDictionaryConfigurationBinding
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.DictionaryModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.utils.bestFrameSizeView
import kotlin.properties.Delegates

class DictionaryConfigurationAdapter(private val dataList: ArrayList<DictionaryModel>) : RecyclerView.Adapter<DictionaryConfigurationAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and read in bind to resolve drawable names to resource ids.
     */
    private lateinit var mContext: Context
    private var clickListener: ClickListener? = null
    /**
     * Read once when the adapter is constructed, and every bind uses this stored value.
     */
    private var fontSize     = AppPreferences.fontSize
    /**
     * Factor for the name; fontMedium below is for the description. For example, if fontSize were
     * 30 and frameSize 1000, the name would be 30 × 0.0006 × 1000 = 18sp and the description 15sp.
     */
    private var fontBig      = 0.0006f
    private val fontMedium   = 0.0005f
    private var frameSize by Delegates.notNull<Int>()

    /**
     * Must be called before any holder is created, because ViewHolder's init checks the listener
     * only once.
     */
    fun setOnItemClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        // frameSize is set only here, so any bind before a holder is created would throw
        // from the notNull delegate.
        frameSize = parent.bestFrameSizeView()
        val binding = ItemDictionaryConfigurationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(dataList[position])

    /**
     * Ids equal positions, so an item's id changes whenever items before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    interface ClickListener {
        fun onItemClick(v: View?, position: Int)
        fun onSwitchClick(v: View, position: Int)
    }

    inner class ViewHolder(val binding: ItemDictionaryConfigurationBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Holders created while no listener is set never get click handlers, even if a listener is
         * set later.
         */
        init {
            if (clickListener != null) {
                itemView.setOnClickListener(this)
                binding.swWordDetails.setOnClickListener(this)
            }
        }

        /**
         * The source is matched by identity against the row view and the switch.
         */
        override fun onClick(v: View?) {
            when (v) {
                itemView -> {
                    clickListener?.onItemClick(itemView, layoutPosition)
                }
                binding.swWordDetails -> {
                    clickListener?.onSwitchClick(binding.swWordDetails, layoutPosition)
                }
            }
        }

        fun bind(model: DictionaryModel) {
            with(binding) {
                // getIdentifier returns 0 when no drawable has that name, and the package is
                // fixed, so the lookup always runs against that package.
                val resID = mContext.resources.getIdentifier(model.dictionary.image, "drawable", "com.tortator.software.en30000wordwithpicture")
                imgDictionary.setImageResource(resID)
                tvWordKey.text = model.dictionary.name
                // Text size scales with the user's font setting and the frame size
                tvWordKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontBig * frameSize)
                // Both branches set visibility because holders are recycled, and a row reused from
                // one without a description would otherwise stay hidden.
                if (model.dictionary.description != null) {
                    tvDetails.text = model.dictionary.description
                    tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
                    tvDetails.visibility = View.VISIBLE
                } else {
                    tvDetails.visibility = View.GONE
                }
            }
        }
    }
}
