package com.tortator.software.en30000wordwithpicture.notificationreminder.notif

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.DataUtils

/**
 * Registered for the boot broadcast, because the system drops AlarmManager alarms on reboot.
 */
class BootReceiver : BroadcastReceiver() {
    /**
     * BootReceiver recreates the reminder alarms when the user reboots their phone.
     * Alarms are removed on shutdown.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }
        // Other actions are ignored, and only a completed boot reschedules every stored reminder.
        if (intent?.action == "android.intent.action.BOOT_COMPLETED") {
            DataUtils.scheduleAlarmsForData(context)
        }
    }
}
