/*
 * Lets a hosted screen ask its activity for the rating prompt.
 */
package com.tortator.software.en30000wordwithpicture.activity.topicvocabulary

interface OnRateApp {
    fun onRateApp()
}
