/*
 * Shows a titled list of SpinnerModel rows in a dialog, filtered by an optional search bar, and
 * hands the chosen row to the listener when the button is pressed. newInstance fills the lateinit
 * state (title, items, listener, selection) before any view exists, and onViewCreated and the
 * adapter read it, so an instance built any other way fails on first use. The adapter draws a
 * filtered list `shown`, but selectedPosition always indexes the full `items` list, so filtering
 * never changes which item is chosen. Pressing the button reports the item at selectedPosition, if
 * there is one, and then dismisses the dialog.
 */
package com.tortator.software.en30000wordwithpicture.spinnerdialog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.databinding.FragmentSpinnerDialogBinding
import com.tortator.software.en30000wordwithpicture.spinnerdialog.callbacks.OnSpinnerOKPressedListener
import com.tortator.software.en30000wordwithpicture.spinnerdialog.enums.SpinnerSelectionType
import com.tortator.software.en30000wordwithpicture.spinnerdialog.models.SpinnerModel

/**
 * A searchable list dialog: the user taps one item and confirms it with the button, which hands it
 * to the listener.
 */
class SpinnerDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentSpinnerDialogBinding
    private lateinit var selectionType: SpinnerSelectionType
    private lateinit var title: String
    private lateinit var items: ArrayList<SpinnerModel>
    private lateinit var listener: OnSpinnerOKPressedListener
    /**
     * Index into `items`, not into the filtered rows; a value outside `items` highlights no row
     * and makes the button report nothing.
     */
    private var selectedPosition = 0
    /**
     * Together with imageHeight, 0 or less keeps the size set by item_spinner_dialog; only
     * positive values override it in onBindViewHolder.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    private var isShowDescription = true
    private var isShowImage = false

    /**
     * These public settings are read in onViewCreated (dialogHeight in onStart), so they must be
     * set before the dialog is shown to take effect.
     */
    var buttonText = "OK"
    var showSearchBar = false
    var searchbarHint = ""
    var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    fun showDescription(showDescription: Boolean) {
        isShowDescription = showDescription
    }

    fun showImage(showImage: Boolean) {
        isShowImage = showImage
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpinnerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtTitle.text = title
        binding.btnOK.text = buttonText
        binding.contSearchBar.visibility = if (showSearchBar) View.VISIBLE else View.GONE
        binding.edtSearch.hint = searchbarHint

        val adapter = SpinnerAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A null text becomes an empty query, which every row's text contains, so clearing the box
        // shows the whole list again.
        binding.edtSearch.doAfterTextChanged { text -> adapter.filter(text?.toString() ?: "") }

        binding.btnOK.setOnClickListener {
            // getOrNull guards an out-of-range selectedPosition: nothing is reported, but the
            // dialog is still dismissed.
            items.getOrNull(selectedPosition)?.let { listener.onSingleSelection(it, selectedPosition) }
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The width always fills the screen; only the height comes from dialogHeight, which wraps
        // the content by default.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
    }

    private inner class SpinnerAdapter : RecyclerView.Adapter<SpinnerAdapter.Holder>() {
        /**
         * Starts as `items` itself, so the list is complete until the first search.
         */
        private var shown: List<SpinnerModel> = items

        fun filter(query: String) {
            // Case-insensitive match on the text or the description; a null description never
            // matches, e.g. "AP" keeps "apple" but not a row described only as "fruit".
            shown = items.filter {
                it.text.contains(query, true) || it.description?.contains(query, true) == true
            }
            notifyDataSetChanged()
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val ivImage: ImageView = view.findViewById(R.id.ivSpinnerImage)
            val tvText: TextView = view.findViewById(R.id.tvSpinnerText)
            val tvDescription: TextView = view.findViewById(R.id.tvSpinnerDescription)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_dialog, parent, false))

        override fun getItemCount() = shown.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = shown[position]
            // Maps the filtered row back to its place in `items`, so selection survives filtering;
            // indexOf returns the first equal entry.
            val index = items.indexOf(item)
            holder.tvText.text = item.text
            holder.tvDescription.text = item.description
            holder.tvDescription.visibility = if (isShowDescription) View.VISIBLE else View.GONE
            holder.ivImage.visibility = if (isShowImage) View.VISIBLE else View.GONE
            if (isShowImage) {
                holder.ivImage.setImageResource(item.imagePathResId)
                if (imageWidth > 0) holder.ivImage.layoutParams.width = imageWidth
                if (imageHeight > 0) holder.ivImage.layoutParams.height = imageHeight
            }
            // Only the row whose `items` index equals selectedPosition is highlighted.
            holder.itemView.isSelected = index == selectedPosition
            holder.itemView.setOnClickListener {
                val previous = selectedPosition
                selectedPosition = index
                // Rebinds the old row and the tapped one so the highlight moves; e.g. after
                // selecting items[2] and tapping the row for items[5], selectedPosition becomes 5
                // and both rows are redrawn.
                notifyItemChanged(shown.indexOf(items.getOrNull(previous)))
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    companion object {
        fun newInstance(
            selectionType: SpinnerSelectionType,
            title: String,
            items: ArrayList<SpinnerModel>,
            listener: OnSpinnerOKPressedListener,
            selectedPosition: Int,
            imageWidth: Int = 0,
            imageHeight: Int = 0
        ) = SpinnerDialogFragment().apply {
            // apply runs on the new fragment before it is returned, so these lateinit fields are
            // filled before the caller can show it.
            this.selectionType = selectionType
            this.title = title
            this.items = items
            this.listener = listener
            this.selectedPosition = selectedPosition
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
        }
    }
}
