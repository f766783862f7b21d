/*
 * Builds and shows a loading dialog from the progress_dialog_view_bottom layout. show sets the
 * optional title, tints the indeterminate spinner with colorPrimary, makes the title white and
 * places the view into a CustomDialog, which is stored and returned for later dismissal. Apart
 * from the layout and the card color, the steps match CustomProgressDialog, and each class keeps
 * its own nested CustomDialog.
 */
package com.tortator.software.en30000wordwithpicture.customfun

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.tortator.software.en30000wordwithpicture.R

class CustomProgressDialogBottom {
    /**
     * Replaced by each show call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog:CustomDialog


    fun show(context: Context): Dialog {
        return show(context,null)
    }

    fun show(context: Context, title:CharSequence?): Dialog {

        // Requires an Activity as context; a plain Context makes this cast fail with
        // ClassCastException.
        val inflater = (context as Activity).layoutInflater
        val v = inflater.inflate(R.layout.progress_dialog_view_bottom, null)
        if(title != null) v.findViewById<TextView>(R.id.cp_title).text = title
        v.findViewById<CardView>(R.id.cp_cardview).setCardBackgroundColor(Color.parseColor("#00000000"))

        val staticProgress: ProgressBar = v.findViewById(R.id.cp_pbar)
        val progressDrawable = staticProgress.indeterminateDrawable
        setColorFilter(progressDrawable,
            // menggunakan warna dari resource color
            ResourcesCompat.getColor(context.resources,R.color.colorPrimary,null) // color id here
        )

        v.findViewById<TextView>(R.id.cp_title).setTextColor(Color.WHITE)


        dialog = CustomDialog(context)
        dialog.setContentView(v)
        dialog.show()

        return dialog
    }

    private fun setColorFilter(drawable: Drawable, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION") drawable.setColorFilter(
                color,
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }


    /**
     * The theme goes to Dialog's constructor, and the window background and insets listener are
     * set in init, so both are in place before setContentView and show run.
     */
    class CustomDialog(context: Context) : Dialog(context, R.style.CustomDialogTheme) {
        init {
            /*set the background of the root view*/
            window?.decorView?.rootView?.setBackgroundResource(R.color.dialogBackground)

            /*consume the system window insets so the decor view adds no extra padding*/
            window?.decorView?.setOnApplyWindowInsetsListener { view, windowInsets ->
                windowInsets.consumeSystemWindowInsets()
            }
        }
    }
}
