/*
 * Dialog that offers two ways past locked content: buying ad removal through PurchaseActivity, or
 * watching a video, which is reported to the host through UnlockContentListener. Labels are filled
 * from Translator in onViewCreated, and each one falls back to the layout's text when no
 * translation exists. The listener is taken from the context in onAttach, so watch-now works only
 * when the host implements UnlockContentListener.
 */
package com.tortator.software.en30000wordwithpicture.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.download.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translate.Translator

class UnlockContentDialogFragment : DialogFragment() {
    /**
     * Stays null if the host does not implement UnlockContentListener.
     */
    private var listener: UnlockContentListener? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UnlockContentListener) listener = context
    }

    override fun onStart() {
        super.onStart()
        Log.d("16842961", "In the onStart() event")
    }

    override fun onResume() {
        super.onResume()
        Log.d("16842961", "In the onResume() event")
    }

    override fun onPause() {
        super.onPause()
        Log.d("16842961", "In the onPause() event")
    }

    override fun onStop() {
        super.onStop()
        Log.d("16842961", "In the onStop() event")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("16842961", "In the onDestroy() event")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_unlock_content_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each lookup overwrites the label only when a translation is returned; a null keeps the
        // text from the layout.
        var text: String?
        text = Translator.getTranslator(FileNameTranslator.LockedContent.fileName)
        if (text != null) {
            requireView().findViewById<TextView>(R.id.contentLockedTextView).text = text
        }
        text = Translator.getTranslator(FileNameTranslator.UnlockAllContent.fileName)
        if (text != null) {
            requireView().findViewById<Button>(R.id.unlockContentButton).text = text
        }
        text = Translator.getTranslator(FileNameTranslator.WatchAVideoToUnlockThisContent.fileName)
        if (text != null) {
            requireView().findViewById<TextView>(R.id.watchNowTextView).text = text
        }
        text = Translator.getTranslator(FileNameTranslator.WatchNow.fileName)
        if (text != null) {
            requireView().findViewById<Button>(R.id.watchNowButton).text = text
        }
        requireView().findViewById<Button>(R.id.unlockContentButton).setOnClickListener {
            // The purchase screen is started before this dialog is dismissed.
            openBillingFragment()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.watchNowButton).setOnClickListener {
            // Without a listener the tap does nothing and the dialog stays open.
            if (listener != null) {
                listener?.watchNowButtonClick()
                dismiss()
            }
        }
        // Closing only dismisses the dialog; no callback reaches the host.
        requireView().findViewById<ImageButton>(R.id.CloseButton).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Opens the purchase screen as a new activity started from the hosting activity.
     */
    private fun openBillingFragment() {
        startActivity(Intent(requireActivity(), PurchaseActivity::class.java))
    }

    companion object {
        fun newInstance() = UnlockContentDialogFragment()
    }
}
