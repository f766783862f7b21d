package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data

/**
 * One row of the LockFullScreenData table (DBLockFullScreenData); id is 0 until the row is stored.
 */
class LockFullScreenData {
    var id: Int = 0
    var word: String? = null
    var partOfSpeech: String? = null
    var translate: String? = null
    var ipaEnUs: String? = null
    var ipaEnUK: String? = null
    var audioEnUs: String? = null
    var audioEnUk: String? = null
    var description: String? = null
    /**
     * Both the array and each of its entries may be null.
     */
    var examples: Array<out String?>? = null
    var images: Array<out String?>? = null
}
