/*
 * Turns reminder rows into ReminderData and acts on a single reminder by id: reading it and
 * setting its administered flag. administerFromExtras turns a notification answer into those steps
 * plus alarm removal through AlarmScheduler and cancelling the notification. scheduleAlarmsForData
 * hands every stored reminder to AlarmScheduler.updateAlarmsForReminder. Each database call opens
 * through a new ReminderDbHelper.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.tortator.software.en30000wordwithpicture.notificationreminder.Constants.KEY_ADMINISTERED
import com.tortator.software.en30000wordwithpicture.notificationreminder.Constants.KEY_ID
import com.tortator.software.en30000wordwithpicture.notificationreminder.Constants.NOTIFICATION_ID
import com.tortator.software.en30000wordwithpicture.notificationreminder.MainModel
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper.Companion.ID
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper.Companion.TABLE_NAME
import com.tortator.software.en30000wordwithpicture.notificationreminder.notif.AlarmScheduler

object DataUtils {

    fun createReminderFromCursor(cursor: Cursor): ReminderData {
        val reminder = ReminderData()
        // Columns are looked up by name, so a missing column throws IllegalArgumentException
        // instead of reading the wrong field.
        reminder.id = cursor.getInt(cursor.getColumnIndexOrThrow(ID))
        reminder.name = cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_NAME))
        reminder.desc = cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_DESC))
        reminder.note = cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_NOTE))
        reminder.image = cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_IMAGE))
        reminder.hour = cursor.getInt(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_HOUR))
        reminder.minute = cursor.getInt(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_MINUTE))
        // valueOf needs the exact constant name written by createContentValues; a null or unknown
        // text throws.
        reminder.type = ReminderData.DataType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_TYPE)))
        // Days are stored comma-joined: "Sunday,Monday" becomes ["Sunday", "Monday"], and a NULL
        // column stays null.
        reminder.days = cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_DAYS))
            ?.split(",")?.toTypedArray()
        // Any non-zero value counts as administered.
        reminder.administered = cursor.getInt(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_ADMINISTERED)) != 0
        return reminder
    }

    fun getReminderById(id: Int): ReminderData? {
        var reminder: ReminderData? = null
        val cursor = ReminderDbHelper().readableDatabase.query(
            TABLE_NAME, null, "$ID =?", arrayOf(id.toString()), null, null, null, "1")
        if (cursor.moveToFirst()) {
            reminder = createReminderFromCursor(cursor)
        }
        cursor.close()
        return reminder
    }

    fun setAdministered(id: Int, administered: Boolean) {
        val values = ContentValues()
        // The Boolean is stored as 1 or 0, the values MainModel filters on.
        values.put(ReminderDbHelper.KEY_ADMINISTERED, administered)
        // An id with no row updates nothing.
        ReminderDbHelper().writableDatabase.update(TABLE_NAME, values, "$ID =?", arrayOf(id.toString()))
    }

    /**
     * A Learned / Should-learn answer: marks the reminder in [extras], cancels its alarms and
     * dismisses its notification.
     */
    fun administerFromExtras(context: Context, extras: Bundle) {
        // -1 means the extras carry no notification id, and then nothing is cancelled.
        val notificationId = extras.getInt(NOTIFICATION_ID, -1)
        // A missing id reads as 0, which no AUTOINCREMENT row has, so nothing is marked and no
        // alarms change.
        val reminderId = extras.getInt(KEY_ID)
        // A missing flag reads as false.
        val administered = extras.getBoolean(KEY_ADMINISTERED)

        val reminder = getReminderById(reminderId)
        // Alarms are removed whatever the administered value is, but only for an existing
        // reminder; the notification is cancelled either way.
        if (reminder != null) {
            setAdministered(reminderId, administered)
            AlarmScheduler.removeAlarmsForReminder(
                context,
                reminder
            )
        }
        if (notificationId != -1) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(notificationId)
        }
    }

    /**
     * Sets the alarms of every stored reminder again (after a reboot the system has dropped them).
     */
    fun scheduleAlarmsForData(context: Context) {
        // Every row, administered ones included, is passed on.
        MainModel(ReminderDbHelper()).loadAllReminders().forEach {
            AlarmScheduler.updateAlarmsForReminder(context, it)
        }
    }
}
