package com.tortator.software.en30000wordwithpicture.spinnerdialog.models

import com.tortator.software.en30000wordwithpicture.spinnerdialog.enums.ImageType

/**
 * One row of the spinner dialog: its text, an optional description and picture, and the code
 * the caller keeps.
 */
class SpinnerModel(var text: String) {
    var id: Int = 0
    var code: String? = null
    var description: String? = null
    var imageType: ImageType = ImageType.IMAGE_SQUARE
    /**
     * Stays 0 until imagePath is called. The private setter makes imagePath the only way to change
     * it from outside.
     */
    var imagePathResId: Int = 0
        private set

    fun imagePath(resId: Int) {
        imagePathResId = resId
    }
}
