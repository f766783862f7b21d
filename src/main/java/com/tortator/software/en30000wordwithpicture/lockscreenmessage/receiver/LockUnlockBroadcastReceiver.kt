/*
 * Shows one random reminder when the screen goes off while the keyguard reports the device locked,
 * and clears it when the screen comes on unlocked or the user is present. Un-administered
 * reminders are preferred, with all reminders as the fallback. Both branches share one helper and
 * one notification id.
 */
package com.tortator.software.en30000wordwithpicture.lockscreenmessage.receiver

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.notif.ISingleNotificationHelper
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.notif.SingleNotificationHelper
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.service.NotificationService
import com.tortator.software.en30000wordwithpicture.notificationreminder.MainModel
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderData
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper

class LockUnlockBroadcastReceiver(
    private val keyguardManager: KeyguardManager
) : BroadcastReceiver() {

    // One helper for the receiver's life, so the cancel below knows the message it posted.
    private val singleNotificationHelper: ISingleNotificationHelper = SingleNotificationHelper()

    override fun onReceive(context: Context?, intent: Intent?) {

        // Without a context neither branch can act, so the broadcast is dropped.
        context ?: return

        // A null intent or action makes each equals check false, so nothing happens.
        if (intent?.action.equals(Intent.ACTION_SCREEN_OFF) && keyguardManager.isDeviceLocked) {
            val reminderDbHelper = ReminderDbHelper()
            val unAdministeredReminders = MainModel(reminderDbHelper).loadUnAdministeredReminders()
            // ifEmpty runs the second query only when no un-administered reminder exists.
            val reminders: List<ReminderData> = unAdministeredReminders.ifEmpty {
                MainModel(reminderDbHelper).loadAllReminders()
            }

            // Both queries empty means there is nothing to show.
            if (reminders.isEmpty()) {
                return
            }

            val randomReminder = reminders.random()
            singleNotificationHelper.sendNotificationIfNonePresent(
                context = context,
                channelId = NotificationService.ANDROID_CHANNEL_ID,
                notificationId = 11223344,
                data = randomReminder,
                priority = 5
            )

        } else if (intent?.action.equals(Intent.ACTION_SCREEN_ON) && !keyguardManager.isDeviceLocked
            ||
            intent?.action.equals(Intent.ACTION_USER_PRESENT)
        ) {
            // Because && binds tighter than ||, user-present reaches here whatever the lock state;
            // the id matches the one posted above.
            singleNotificationHelper.cancelNotificationIfOnePresent(
                context = context,
                notificationId = 11223344
            )
        }
    }
}
