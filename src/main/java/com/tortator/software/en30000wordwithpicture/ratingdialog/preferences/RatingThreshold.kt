package com.tortator.software.en30000wordwithpicture.ratingdialog.preferences

/**
 * The lowest star rating (out of 5) that leads to the store rating dialog; anything lower leads to
 * the feedback dialog.
 */
enum class RatingThreshold(val stars: Float) {
    /**
     * At 3.5 and above the user goes to the store dialog; at 3 the user goes to feedback.
     */
    THREE_AND_A_HALF(3.5f)
}
