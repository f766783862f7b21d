/*
 * Reads reminders from ReminderDbHelper's table: all rows, only administered ones or only
 * unadministered ones. Each list is sorted by _id and built row by row with
 * DataUtils.createReminderFromCursor.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder

import com.tortator.software.en30000wordwithpicture.notificationreminder.data.DataUtils
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderData
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper

class MainModel(private val databaseHelper: ReminderDbHelper) {

    fun loadAllReminders(): List<ReminderData> = load(null, null)

    fun loadAdministeredReminders(): List<ReminderData> =
        load(ReminderDbHelper.KEY_ADMINISTERED + " =?", arrayOf("1"))

    fun loadUnAdministeredReminders(): List<ReminderData> =
        load(ReminderDbHelper.KEY_ADMINISTERED + " =?", arrayOf("0"))

    /**
     * A null selection with null args returns every row.
     */
    private fun load(selection: String?, args: Array<String>?): List<ReminderData> {
        val list = ArrayList<ReminderData>()
        val cursor = databaseHelper.readableDatabase.query(
            ReminderDbHelper.TABLE_NAME, null, selection, args, null, null, ReminderDbHelper.ID)
        while (cursor.moveToNext()) {
            list.add(DataUtils.createReminderFromCursor(cursor))
        }
        cursor.close()
        return list
    }
}
