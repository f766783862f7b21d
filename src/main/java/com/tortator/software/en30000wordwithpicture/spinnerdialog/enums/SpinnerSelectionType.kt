package com.tortator.software.en30000wordwithpicture.spinnerdialog.enums

/**
 * Single selection: tapping an item selects it alone.
 */
enum class SpinnerSelectionType {
    /**
     * The only value, so newInstance callers have nothing else to pass.
     */
    SINGLE_SELECTION
}
