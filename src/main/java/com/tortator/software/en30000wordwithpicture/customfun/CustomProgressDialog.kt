/*
 * Builds and shows a modal loading dialog: show inflates the progress layout, optionally sets its
 * title, tints the spinner with colorPrimary and puts the view into a CustomDialog. The theme,
 * window background and insets handling of that dialog are set in its init block. The one-argument
 * show forwards with a null title. The created dialog is both stored in the dialog field and
 * returned, so the caller can dismiss it later.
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

class CustomProgressDialog {
    /**
     * Assigned on every show call, replacing the previous reference; reading it before the first
     * show throws UninitializedPropertyAccessException.
     */
    lateinit var dialog:CustomDialog

    fun show(context: Context):Dialog{
        return show(context,null)
    }
    fun show(context: Context, title:CharSequence?):Dialog{

        // The context must be an Activity because its layout inflater is used; any other Context
        // makes this cast throw ClassCastException.
        val inflater = (context as Activity).layoutInflater
        val v = inflater.inflate(R.layout.progress_dialog_view, null)
        // A null title leaves the layout's own text in place.
        if(title != null) v.findViewById<TextView>(R.id.cp_title).text = title
        v.findViewById<CardView>(R.id.cp_cardview).setCardBackgroundColor(Color.parseColor("#70000000"))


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


    /**
     * SRC_ATOP keeps the drawable's shape and alpha and paints it in the given color; API 29 (Q)
     * and later use BlendModeColorFilter, older versions the PorterDuff overload.
     */
    private fun setColorFilter(drawable: Drawable, color: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
            } else {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }

    }


    class CustomDialog(context: Context):Dialog(context, R.style.CustomDialogTheme){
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
