/*
 * Builds a dialog in code, with no layout file. Builder collects an optional picture, title and
 * message and a list of buttons, and build() turns them into a vertical LinearLayout, shows the
 * dialog and returns it. Parts left unset are not added at all. Each button is a MaterialButton
 * drawn through its own style; a tap dismisses the dialog before calling its MaDialogListener.
 */
package com.tortator.software.en30000wordwithpicture.dialog.madialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton

/**
 * The app's own dialog: a picture, a title, a message and a "watch an ad" and a "purchase" button,
 * each drawn in its own theme. build() shows it; a tap on a button closes it and calls the button's
 * listener.
 */
class MaDialog private constructor() {

    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        /**
         * 0 means no picture, and build() then adds no ImageView.
         */
        @DrawableRes private var gif = 0
        /**
         * Style, text and listener of each button, in the order they were added; build() lays them
         * out top to bottom in that order.
         */
        private val buttons = arrayListOf<Triple<Int, String, MaDialogListener>>()

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setGif(@DrawableRes gif: Int) = apply { this.gif = gif }

        fun addButtonWatchAd(@StyleRes style: Int, text: String, listener: MaDialogListener) =
            apply { buttons.add(Triple(style, text, listener)) }

        /**
         * Stores its button the same way as addButtonWatchAd, so only the call order decides where
         * each button goes.
         */
        fun addPurchase(@StyleRes style: Int, text: String, listener: MaDialogListener) =
            apply { buttons.add(Triple(style, text, listener)) }

        fun build(): Dialog {
            val dialog = Dialog(context)
            // 16 dp in pixels, e.g. 32 px at density 2.0, truncated by toInt().
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(padding, padding, padding, padding)
            }
            if (gif != 0) content.addView(ImageView(context).apply { setImageResource(gif) })
            title?.let { content.addView(TextView(context).apply { text = it; textSize = 20f; gravity = Gravity.CENTER }) }
            message?.let { content.addView(TextView(context).apply { text = it; gravity = Gravity.CENTER }) }
            for ((style, text, listener) in buttons) {
                // ContextThemeWrapper makes the button take its look from the given style instead
                // of the dialog's theme.
                content.addView(MaterialButton(ContextThemeWrapper(context, style)).apply {
                    this.text = text
                    setOnClickListener {
                        dialog.dismiss()
                        listener.onClick()
                    }
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            dialog.setContentView(content)
            // Every build() call makes and shows a new Dialog from the stored settings.
            dialog.show()
            return dialog
        }
    }
}
