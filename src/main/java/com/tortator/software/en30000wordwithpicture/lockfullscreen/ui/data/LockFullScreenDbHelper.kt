package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Environment
import java.io.File

/**
 * Opens the lock-screen database by its full path in the app's data folder, so no Context is needed.
 */
class LockFullScreenDbHelper : SQLiteOpenHelper(null, DATABASE_PATH, null, DATABASE_VERSION) {

    init {
        File(DATABASE_PATH).parentFile?.mkdirs()
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(DBLockFullScreenData.CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS " + DBLockFullScreenData.TABLE_NAME)
        onCreate(db)
    }

    companion object {
        private const val DATABASE_VERSION = 1
        private val DATABASE_PATH = Environment.getDataDirectory().toString() +
                "/data/com.tortator.software.en30000wordwithpicture/databases/lock_full_screen.db"
    }
}
