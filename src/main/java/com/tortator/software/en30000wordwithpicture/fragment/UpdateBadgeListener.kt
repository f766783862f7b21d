package com.tortator.software.en30000wordwithpicture.fragment

/**
 * Implemented by the host activity to refresh the saved-topic badge after a star tap.
 */
interface UpdateBadgeListener {
    /**
     * No count is passed, so the host has to work out the badge itself.
     */
    fun onUpdateBadge()
}
