package com.tortator.software.en30000wordwithpicture.notificationreminder.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.tortator.software.en30000wordwithpicture.notificationreminder.MainModel
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper.Companion.ID
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper.Companion.TABLE_NAME
import com.tortator.software.en30000wordwithpicture.notificationreminder.notif.AlarmScheduler

object DataUtils {

    fun createReminderFromCursor(cursor: Cursor): ReminderData {
        val reminder = ReminderData()
        reminder.id = cursor.getInt(cursor.getColumnIndexOrThrow(ID))
        reminder.name = cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_NAME))
        reminder.desc = cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_DESC))
        reminder.note = cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_NOTE))
        reminder.image = cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_IMAGE))
        reminder.hour = cursor.getInt(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_HOUR))
        reminder.minute = cursor.getInt(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_MINUTE))
        reminder.type = ReminderData.DataType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_TYPE)))
        reminder.days = cursor.getString(cursor.getColumnIndexOrThrow(ReminderDbHelper.KEY_DAYS))
            ?.split(",")?.toTypedArray()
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
        values.put(ReminderDbHelper.KEY_ADMINISTERED, administered)
        ReminderDbHelper().writableDatabase.update(TABLE_NAME, values, "$ID =?", arrayOf(id.toString()))
    }

    /**
     * Sets the alarms of every stored reminder again (after a reboot the system has dropped them).
     */
    fun scheduleAlarmsForData(context: Context) {
        MainModel(ReminderDbHelper()).loadAllReminders().forEach {
            AlarmScheduler.updateAlarmsForReminder(context, it)
        }
    }
}
