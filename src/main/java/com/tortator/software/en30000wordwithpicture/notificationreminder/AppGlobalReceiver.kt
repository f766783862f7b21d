package com.tortator.software.en30000wordwithpicture.notificationreminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.notificationreminder.Constants.KEY_ADMINISTERED
import com.tortator.software.en30000wordwithpicture.notificationreminder.Constants.KEY_ID
import com.tortator.software.en30000wordwithpicture.notificationreminder.Constants.NOTIFICATION_ID
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.DataUtils
import com.tortator.software.en30000wordwithpicture.notificationreminder.notif.AlarmScheduler

/**
 * Learned / Should Learn buttons of a reminder notification: marks the reminder, cancels its
 * alarms and dismisses the notification (as LockScreenActivity's buttons do).
 */
class AppGlobalReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != context.getString(R.string.action_already_knew) &&
            intent.action != context.getString(R.string.action_should_learn)) return
        val extras = intent.extras ?: return
        val reminder = DataUtils.getReminderById(extras.getInt(KEY_ID))
        if (reminder != null) {
            DataUtils.setAdministered(reminder.id, extras.getBoolean(KEY_ADMINISTERED))
            AlarmScheduler.removeAlarmsForReminder(context, reminder)
        }
        NotificationManagerCompat.from(context).cancel(extras.getInt(NOTIFICATION_ID, -1))
    }
}
