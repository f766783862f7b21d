/*
 * Edits one ReminderData, which must be assigned before any call or the lateinit access throws.
 * setHourAndMinute changes only memory; updateReminder sets the other fields and then writes the
 * whole object, the pending hour and minute included, to the row with its id.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder.reminder

import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderData
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper

/**
 * Edits one reminder (reminderData) and saves it.
 */
class Model(private val databaseHelper: ReminderDbHelper) {
    lateinit var reminderData: ReminderData

    fun setHourAndMinute(hour: Int, minute: Int) {
        reminderData.hour = hour
        reminderData.minute = minute
    }

    fun updateReminder(name: String, type: ReminderData.DataType, image: String, desc: String,
                       note: String, days: Array<String?>, administered: Boolean) {
        reminderData.name = name
        reminderData.type = type
        reminderData.image = image
        reminderData.desc = desc
        reminderData.note = note
        // joinToString writes a null entry as the text "null".
        reminderData.days = days
        reminderData.administered = administered
        // The row is matched by id; an id with no row saves nothing.
        databaseHelper.writableDatabase.update(ReminderDbHelper.TABLE_NAME,
            ReminderDbHelper.createContentValues(reminderData),
            ReminderDbHelper.ID + " =?", arrayOf(reminderData.id.toString()))
    }
}
