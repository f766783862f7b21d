/*
 * One day's record: seconds spent, as a Float, and its date string.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile.progress.model

data class TimerDate(var timer: Float, var date: String? = null)
