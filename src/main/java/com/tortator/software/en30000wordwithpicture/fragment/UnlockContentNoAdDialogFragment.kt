/*
 * Shows a locked-content message with two buttons: one opens PurchaseActivity and closes the
 * dialog, and the other only closes it. Both texts come from Translator when it has them.
 */
package com.tortator.software.en30000wordwithpicture.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.databinding.FragmentUnlockContentNoAdDialogBinding
import com.tortator.software.en30000wordwithpicture.download.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translate.Translator

/**
 * Dialog for gated content without the rewarded video: it offers the purchase screen or closing.
 */
class UnlockContentNoAdDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUnlockContentNoAdDialogBinding.inflate(inflater, container, false)
        // When Translator returns null for a key, the text set in the layout stays.
        Translator.getTranslator(FileNameTranslator.LockedContent.fileName)?.let { binding.contentLockedTextView.text = it }
        Translator.getTranslator(FileNameTranslator.UnlockAllContent.fileName)?.let { binding.unlockContentButton.text = it }
        binding.unlockContentButton.setOnClickListener {
            // The activity is started before dismiss(), while the fragment is still attached, so
            // requireActivity() can succeed.
            startActivity(Intent(requireActivity(), PurchaseActivity::class.java))
            dismiss()
        }
        binding.CloseButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
