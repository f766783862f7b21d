package com.tortator.software.en30000wordwithpicture.lockfullscreen.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.activity.LockFullScreenActivity
import com.tortator.software.en30000wordwithpicture.lockfullscreen.utils.SharedPref
import com.tortator.software.en30000wordwithpicture.lockfullscreen.utils.logLockFullScreen

/**
 * Registered by LockScreenService. When the screen turns off it opens the word-card lock screen,
 * once: the locking flag stays set until LockFullScreenActivity is destroyed.
 */
class ScreenOnOffReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        logLockFullScreen("ScreenOnOffReceiver: ${intent?.action}")
        if (intent?.action == Intent.ACTION_SCREEN_OFF) {
            val sharedPref = SharedPref(context)
            // Screen-off can arrive again while the lock screen is already up; the flag keeps a
            // second activity from being started.
            if (!sharedPref.getIsLocking()) {
                sharedPref.setIsLocking(true)
                // NEW_TASK is required because a receiver's context is not an activity.
                context.startActivity(Intent(context, LockFullScreenActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
