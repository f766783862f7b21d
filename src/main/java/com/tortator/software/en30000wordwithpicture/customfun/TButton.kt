package com.tortator.software.en30000wordwithpicture.customfun

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Flat 3D button: a rounded face of buttonColor over a shadowColor edge of shadowHeight px at its
 * bottom. Setting either colour redraws the background.
 */
class TButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var buttonColor = Color.WHITE
    private var shadowColor = Color.LTGRAY
    private val shadowHeight = (4 * resources.displayMetrics.density).toInt()
    private val cornerRadius = 8 * resources.displayMetrics.density

    init {
        stateListAnimator = null
        refreshBackground()
    }

    fun setButtonColor(color: Int) {
        buttonColor = color
        refreshBackground()
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        refreshBackground()
    }

    private fun refreshBackground() {
        val shadow = GradientDrawable().apply { setColor(shadowColor); cornerRadius = this@TButton.cornerRadius }
        val face = GradientDrawable().apply { setColor(buttonColor); cornerRadius = this@TButton.cornerRadius }
        background = LayerDrawable(arrayOf(shadow, face)).apply { setLayerInset(1, 0, 0, 0, shadowHeight) }
    }
}
