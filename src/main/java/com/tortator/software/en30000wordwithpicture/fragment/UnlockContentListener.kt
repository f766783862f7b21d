/*
 * Host callback through which the unlock dialog reports a tap on its watch-now button.
 */
package com.tortator.software.en30000wordwithpicture.fragment

interface UnlockContentListener {
    fun watchNowButtonClick()

}
