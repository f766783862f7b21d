/*
 * Creates the reminders table with one column per ReminderData field and seeds it with three rows.
 * A version change drops the table and seeds it again, losing every edit. createContentValues is
 * the row writer used for the seeds and by the reminder editor's Model, and the column constants
 * are shared with DataUtils and MainModel.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.tortator.software.en30000wordwithpicture.ApplicationConfiguration

/**
 * Reminder database, opened through the running application. A new database starts with
 * three administered reminders (apple, banana, avocado: the words with bundled pictures), which
 * CreateDataHelper rewrites with downloaded words and schedules.
 */
class ReminderDbHelper : SQLiteOpenHelper(ApplicationConfiguration.instance, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT ids start at 1 and are not reused; days live in one comma-joined TEXT
        // column and administered in an INTEGER of 1 or 0.
        db.execSQL("CREATE TABLE $TABLE_NAME ($ID INTEGER PRIMARY KEY AUTOINCREMENT, $KEY_NAME TEXT, " +
                "$KEY_DESC TEXT, $KEY_NOTE TEXT, $KEY_IMAGE TEXT, $KEY_HOUR INTEGER, $KEY_MINUTE INTEGER, " +
                "$KEY_TYPE TEXT, $KEY_DAYS TEXT, $KEY_ADMINISTERED INTEGER)")
        // Each seed pairs a word with an hour, giving 8:00, 12:00 and 20:00 with minute left at 0;
        // the index picks the DataType by position, so more seeds than constants would throw.
        listOf("apple" to 8, "banana" to 12, "avocado" to 20).forEachIndexed { i, (name, hour) ->
            val reminder = ReminderData()
            reminder.name = name
            reminder.hour = hour
            reminder.type = ReminderData.DataType.values()[i]
            reminder.days = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
            reminder.administered = true
            // Inserts through the db passed in, because asking the helper for writableDatabase
            // inside onCreate would open recursively and throw.
            db.insert(TABLE_NAME, null, createContentValues(reminder))
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Dropping and rebuilding discards all user changes and restores the three seeds.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    companion object {
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "reminders.db"
        const val TABLE_NAME = "reminders"
        const val ID = "_id"
        const val KEY_NAME = "name"
        const val KEY_DESC = "desc"
        const val KEY_NOTE = "note"
        const val KEY_IMAGE = "image"
        const val KEY_HOUR = "hour"
        const val KEY_MINUTE = "minute"
        const val KEY_TYPE = "type"
        const val KEY_DAYS = "days"
        const val KEY_ADMINISTERED = "administered"

        /**
         * The id is not written, so insert lets the table assign it and update leaves it
         * unchanged.
         */
        fun createContentValues(reminder: ReminderData) = ContentValues().apply {
            put(KEY_NAME, reminder.name)
            put(KEY_DESC, reminder.desc)
            put(KEY_NOTE, reminder.note)
            put(KEY_IMAGE, reminder.image)
            put(KEY_HOUR, reminder.hour)
            put(KEY_MINUTE, reminder.minute)
            // Stores the constant's name, which createReminderFromCursor reads back with valueOf.
            put(KEY_TYPE, reminder.type.name)
            // null days become NULL; ["Monday", "Friday"] becomes "Monday,Friday".
            put(KEY_DAYS, reminder.days?.joinToString(","))
            put(KEY_ADMINISTERED, reminder.administered)
        }
    }
}
