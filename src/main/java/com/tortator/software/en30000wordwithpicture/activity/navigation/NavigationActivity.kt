package com.tortator.software.en30000wordwithpicture.activity.navigation

/**
 * Countdown length in seconds for this file's timer.
 */
private const val COUNTER_TIME = 5L
