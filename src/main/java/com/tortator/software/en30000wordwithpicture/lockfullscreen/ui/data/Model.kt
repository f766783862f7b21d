/*
 * Loads, deletes and inserts lock-screen word rows through the given helper, converting rows and
 * values with the package's DataUtils.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data

/**
 * Reads and writes LockFullScreenData rows through the given helper.
 */
class Model(private val databaseHelper: LockFullScreenDbHelper) {

    fun loadAllData(): List<LockFullScreenData> {
        val list = ArrayList<LockFullScreenData>()
        val cursor = databaseHelper.readableDatabase.query(
            DBLockFullScreenData.TABLE_NAME, null, null, null, null, null, DBLockFullScreenData.ID)
        while (cursor.moveToNext()) {
            list.add(DataUtils.createDataFromCursor(cursor))
        }
        cursor.close()
        return list
    }

    fun deleteData(id: Int) {
        databaseHelper.writableDatabase.delete(
            DBLockFullScreenData.TABLE_NAME, DBLockFullScreenData.ID + " =?", arrayOf(id.toString()))
    }

    fun createLockFullScreenData(lockFullScreenData: LockFullScreenData) {
        // insert returns the new row id, or -1 on failure, and that value becomes the object's id.
        lockFullScreenData.id = databaseHelper.writableDatabase.insert(
            DBLockFullScreenData.TABLE_NAME, null, DataUtils.createContentValues(lockFullScreenData)).toInt()
    }
}
