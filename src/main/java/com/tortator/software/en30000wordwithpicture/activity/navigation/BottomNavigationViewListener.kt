/*
 * Lets hosted screens toggle the host's bottom bar and intro overlay.
 */
package com.tortator.software.en30000wordwithpicture.activity.navigation

interface BottomNavigationViewListener {
    fun hideBottomNav()
    fun showBottomNav()
    fun hideIntroApp()
    fun showIntroApp()
}
