/*
 * Handles the scheduled reminder broadcast. When the action matches, it loads the reminder named
 * by the "id" extra and posts its notification. It tries the custom layout first and falls back to
 * the standard helper if that throws.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder.notif

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.DataUtils
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderData

class AlarmReceiver : BroadcastReceiver() {

    private var isLockScreen = false

    private val TAG = "AlarmReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return
        if (intent.action == null) return
        // The action is compared ignoring case, so any other broadcast delivered here is ignored.
        if (intent.action!!.equals(context.getString(R.string.action_notify_administer_medication), true)) {
            // when a reminder is scheduled, then build notification
            if (intent.extras != null) {
                // A missing "id" extra reads as 0, and when no reminder has that id the broadcast
                // is dropped without a notification.
                val data = DataUtils.getReminderById(intent.extras!!.getInt("id"))
                if (data != null) {
                    // locked screen: the full-screen intent opens the reminder card
                    isLockScreen = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

                    // Any exception while building the custom notification is logged, and the same
                    // reminder goes to NotificationHelper, so one of the two still tries to post
                    // it.
                    try {
                        NotificationCustomHelper.createNotification(context, data, isLockScreen, true)
                    }catch (e: Exception){
                        Log.d("AlarmReceiver ex",e.toString())
                        NotificationHelper.createNotification(context, data, isLockScreen, true)
                    }
                }
            }
        }
    }

}
