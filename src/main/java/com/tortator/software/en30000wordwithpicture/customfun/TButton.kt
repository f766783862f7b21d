package com.tortator.software.en30000wordwithpicture.customfun

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Flat 3D button: a rounded face over a 4 dp shadow edge at its bottom. Setting either colour
 * recolours its part of the background.
 */
class TButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * 8 dp corners converted to pixels by the screen density, for example 16 px at density 2.0.
     */
    private val shadow = GradientDrawable().apply { setColor(Color.LTGRAY); cornerRadius = 8 * resources.displayMetrics.density }
    private val face = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = 8 * resources.displayMetrics.density }

    init {
        // Removing the animator drops the default button's elevation and press shadow, so only the
        // drawn edge shows.
        stateListAnimator = null
        // The face layer (index 1) is inset from the bottom, so the shadow layer shows as a strip
        // below it. That is 8 px at density 2.0, truncated toward zero.
        background = LayerDrawable(arrayOf(shadow, face))
            .apply { setLayerInset(1, 0, 0, 0, (4 * resources.displayMetrics.density).toInt()) }
    }

    fun setButtonColor(color: Int) = face.setColor(color)

    fun setShadowColor(color: Int) = shadow.setColor(color)
}
