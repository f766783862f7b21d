/*
 * Starts the lock screen service and the foreground service when the boot-completed broadcast
 * arrives. Nothing happens for any other action, for a null context, or when either of the two
 * preference checks is off, and the two services are always started together, lock screen first.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tortator.software.en30000wordwithpicture.foregroundservice.service.MyForegroundService
import com.tortator.software.en30000wordwithpicture.lockfullscreen.preferences.ConfigLockFullScreen
import com.tortator.software.en30000wordwithpicture.lockfullscreen.service.LockScreenService
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences

class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when(intent?.action){
            Intent.ACTION_BOOT_COMPLETED ->{
                // The service starts only if both switches are on: this config flag and the
                // settings' notification switch (AppPreferences.isNotification).
                if(ConfigLockFullScreen.loadOnBootEnabled){
                    // start it as a foreground service
                    if(context != null){
                        val useLockScreen = AppPreferences.isNotification
                        if(useLockScreen){
                            LockScreenService.start(context)
                            // LockScreenService.start sends an ACTION_START intent through
                            // startForegroundService and only logs any exception it gets, so this
                            // second start still runs if the first one fails.
                            MyForegroundService.start(context)
                        }
                    }
                }
            }
        }

    }
}
