package com.tortator.software.en30000wordwithpicture.foregroundservice.utils

import android.content.Context
import com.tortator.software.en30000wordwithpicture.lockfullscreen.preferences.ConfigLockFullScreen
import com.tortator.software.en30000wordwithpicture.lockfullscreen.service.LockScreenService
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.service.NotificationService

/**
 * Starts the lock-screen services again while the lock-screen setting is on; a running service
 * ignores the repeated start.
 */
object RerunServices {
    fun rerunServices(context: Context) {
        // This is logged before the check, so the log shows the setting even when nothing starts.
        logForegroundService("rerunServices: ${ConfigLockFullScreen.loadOnBootEnabled}")
        // With the setting off nothing is started, and services already running are not stopped
        // here.
        if (ConfigLockFullScreen.loadOnBootEnabled) {
            LockScreenService.start(context)
            NotificationService.start(context)
        }
    }
}
