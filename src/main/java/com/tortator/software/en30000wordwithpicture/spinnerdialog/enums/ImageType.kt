package com.tortator.software.en30000wordwithpicture.spinnerdialog.enums

/**
 * How an item's picture is drawn in the spinner dialog.
 */
enum class ImageType {
    /**
     * The only shape, and every SpinnerModel starts with it.
     */
    IMAGE_SQUARE
}
