/*
 * Lets a hosted screen ask its host activity to rebuild itself.
 */
package com.tortator.software.en30000wordwithpicture.activity.navigation

interface RecreateListener {
    fun onRecreate()
}
