package com.tortator.software.en30000wordwithpicture.foregroundservice.utils

import android.util.Log

/**
 * Debug logs of the foreground service under one tag.
 */
fun logForegroundService(msg: String) {
    // A single fixed tag lets all foreground-service lines be filtered together.
    Log.d("FOREGROUNDSERVICE", msg)
}
