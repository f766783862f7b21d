/*
 * SQLite helper for the lock-screen word cards: a new database gets its table from
 * DBLockFullScreenData.CREATE_TABLE, and a version change drops that table and rebuilds it empty.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.tortator.software.en30000wordwithpicture.ApplicationConfiguration

/**
 * The lock-screen database; made without a Context, it opens through the running application.
 */
class LockFullScreenDbHelper : SQLiteOpenHelper(ApplicationConfiguration.instance, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(DBLockFullScreenData.CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Every stored card is lost here, so raising DATABASE_VERSION wipes the data.
        db.execSQL("DROP TABLE IF EXISTS " + DBLockFullScreenData.TABLE_NAME)
        onCreate(db)
    }

    companion object {
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "lock_full_screen.db"
    }
}
