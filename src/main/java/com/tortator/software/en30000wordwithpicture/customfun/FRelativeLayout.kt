package com.tortator.software.en30000wordwithpicture.customfun

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * RelativeLayout of a topic card; refresh() redraws it and its children at once (e.g. after a tap).
 */
class FRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Only drawable state and drawing are redone. Size and layout are not recalculated.
     */
    fun refresh() {
        refreshDrawableState()
        invalidate()
    }
}
