/*
 * Wraps one day's TimerDate and converts it to and from JSON with the shared Klaxon instance.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile.progress.model

import java.io.File

data class DateTimeProcess(val timerDate: TimerDate){
    fun toJson() = klaxon.toJsonString(this)
    companion object {
        // Throws if Klaxon returns null, so callers must handle a failed parse.
        fun fromJson(json: File) = klaxon.parse<DateTimeProcess>(json)!!
    }
}
