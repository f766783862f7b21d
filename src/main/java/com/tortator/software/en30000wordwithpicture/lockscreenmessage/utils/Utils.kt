/*
 * Sends debug log lines for lock-screen messages under one fixed tag.
 */
package com.tortator.software.en30000wordwithpicture.lockscreenmessage.utils

import android.util.Log

fun logScreenMessage(msg: String) {
    Log.d("LOCKSCREENMESSAGE", msg)
}
