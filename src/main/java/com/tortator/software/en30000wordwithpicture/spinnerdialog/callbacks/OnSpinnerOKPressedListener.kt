package com.tortator.software.en30000wordwithpicture.spinnerdialog.callbacks

import com.tortator.software.en30000wordwithpicture.spinnerdialog.models.SpinnerModel

/**
 * Called when the dialog's OK button is pressed with an item selected.
 */
interface OnSpinnerOKPressedListener {
    fun onMultiSelection(data: List<SpinnerModel>, selectedPosition: Int)
    /**
     * selectedPosition indexes the full item list, even while a search filter hides rows.
     */
    fun onSingleSelection(data: SpinnerModel, selectedPosition: Int)
}
