package com.tortator.software.en30000wordwithpicture.dialog.dialoger

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.tortator.software.en30000wordwithpicture.R

/**
 * The games' win/lose dialog: a picture, a title, a description and the buttons "Quit" and
 * "Restart". Each button closes the dialog, then runs its listener. themeResId 0 is the default
 * dialog theme.
 */
class Dialoger(context: Context, themeResId: Int) {

    private val dialog = Dialog(context, themeResId)
    private val view: View = View.inflate(context, R.layout.dialog_dialoger, null)

    init {
        // The title bar has to be turned off before setContentView, because Android rejects window
        // features requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // Only the two buttons lead on, so back and outside taps do not close it.
        dialog.setCancelable(false)
    }

    /**
     * Sets the background of the whole inflated layout, not only the picture.
     */
    fun setDrawable(@ColorRes drawable: Int): Dialoger {
        view.setBackgroundResource(drawable)
        return this
    }

    fun setTitle(title: String): Dialoger {
        view.findViewById<TextView>(R.id.tvDialogerTitle).text = title
        return this
    }

    fun setDescription(description: String): Dialoger {
        view.findViewById<TextView>(R.id.tvDialogerDescription).text = description
        return this
    }

    fun setGifDrawable(@DrawableRes gif: Int): Dialoger {
        view.findViewById<ImageView>(R.id.ivDialogerGif).setImageResource(gif)
        return this
    }

    fun setButtonQuitOnClickListener(listener: () -> Unit): Dialoger {
        view.findViewById<Button>(R.id.btnDialogerQuick).setOnClickListener {
            // The dialog is dismissed first, so the listener always runs with the dialog already
            // closed.
            dialog.dismiss()
            listener()
        }
        return this
    }

    fun setButtonRestartOnClickListener(listener: () -> Unit): Dialoger {
        view.findViewById<Button>(R.id.btnDialogerRestart).setOnClickListener {
            dialog.dismiss()
            listener()
        }
        return this
    }

    /**
     * The setters change the inflated view directly, so they work before or after show().
     */
    fun show(): Dialoger {
        dialog.show()
        return this
    }
}
