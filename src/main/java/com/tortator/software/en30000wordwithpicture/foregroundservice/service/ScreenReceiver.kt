package com.tortator.software.en30000wordwithpicture.foregroundservice.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered by MyForegroundService: when the screen turns on, the service is asked to refresh.
 */
class ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Other actions sent to this receiver are ignored; only screen-on triggers a refresh.
        if (intent.action == Intent.ACTION_SCREEN_ON) {
            MyForegroundService.refresh(context)
        }
    }
}
