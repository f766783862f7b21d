/*
 * Implemented by a host activity to hear that the popup's finish button was pressed.
 */
package com.tortator.software.en30000wordwithpicture.fragment

interface PopUpDialogFragmentListener {
    fun dismissButtonClick()
}
