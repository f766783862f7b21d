/*
 * The timer's two states, Start and Stop, published through timerState.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile.progress.model

sealed class TimerState {
    object Start : TimerState()
    object Stop : TimerState()
}
