package com.tortator.software.en30000wordwithpicture.lockfullscreen.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import com.tortator.software.en30000wordwithpicture.lockfullscreen.preferences.ConfigLockFullScreen
import com.tortator.software.en30000wordwithpicture.lockfullscreen.service.LockScreenService

class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when(intent?.action){
            Intent.ACTION_BOOT_COMPLETED ->{
                // The service starts only if both switches are on: this config flag and the
                // "useLockScreen" preference, which reads as false if it was never saved.
                if(ConfigLockFullScreen.loadOnBootEnabled){
                    // Start the service
                    val intent = Intent(context, LockScreenService::class.java)
                    // start it as a foreground service
                    if(context != null){
                        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                        val useLockScreen = sharedPref.getBoolean("useLockScreen", false)
                        if(useLockScreen){
                            // This intent has no action, so only onCreate's setup runs and
                            // onStartCommand matches no branch.
                            context.startForegroundService(intent)
                        }
                    }
                }
            }
        }

    }
}
