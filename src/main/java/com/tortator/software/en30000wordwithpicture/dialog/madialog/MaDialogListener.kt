package com.tortator.software.en30000wordwithpicture.dialog.madialog

/**
 * Called when the user taps a MaDialog button; the dialog is already closed then.
 */
interface MaDialogListener {
    /**
     * Runs after dismiss(), so the dialog is no longer showing.
     */
    fun onClick()
}
