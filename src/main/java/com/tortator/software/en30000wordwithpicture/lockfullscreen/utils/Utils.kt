/*
 * Sends a debug-level message to Logcat under one fixed tag.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.utils

import android.util.Log

internal fun logLockFullScreen(msg: String){
    Log.d("LOCKFULLSCREEN", msg)
}
