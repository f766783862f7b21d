/*
 * Converts LockFullScreenData to and from rows of the LockFullScreenData table, and loads one row
 * by id. createContentValues and createDataFromCursor mirror each other: lists are joined with
 * "\n" on write and split on it on read. getDataById opens its own LockFullScreenDbHelper, reads
 * at most one row and closes the cursor before returning.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data

import android.content.ContentValues
import android.database.Cursor

object DataUtils {
    /**
     * Maps an entry to a row; examples and images are joined with "\n" into one text column, since
     * examples and image links may hold a "-".
     */
    fun createContentValues(lockFullScreenData: LockFullScreenData): ContentValues {
        val values = ContentValues()
        values.put(DBLockFullScreenData.KEY_WORD, lockFullScreenData.word)
        values.put(DBLockFullScreenData.KEY_PART_OF_SPEECH, lockFullScreenData.partOfSpeech)
        values.put(DBLockFullScreenData.KEY_TRANSLATE, lockFullScreenData.translate)
        values.put(DBLockFullScreenData.KEY_IPA_EN_US, lockFullScreenData.ipaEnUs)
        values.put(DBLockFullScreenData.KEY_IPA_EN_UK, lockFullScreenData.ipaEnUK)
        values.put(DBLockFullScreenData.KEY_AUDIO_EN_US, lockFullScreenData.audioEnUs)
        values.put(DBLockFullScreenData.KEY_AUDIO_EN_UK, lockFullScreenData.audioEnUk)
        values.put(DBLockFullScreenData.KEY_DESCRIPTION, lockFullScreenData.description)

        // A null array puts no examples value, so the column stays NULL and the reader leaves
        // examples unset.
        val examples = lockFullScreenData.examples
        if (examples != null) {
            val builder = StringBuilder()
            // Each separator follows its own element, so a null in the middle adds nothing: ["a",
            // null, "c"] becomes "a\nc".
            for (i in examples.indices) {
                if (examples[i] != null) {
                    builder.append(examples[i])
                    // The separator is added by position, so a null last element leaves a trailing
                    // "\n", which the reader drops again.
                    if (i < examples.size - 1) {
                        builder.append("\n")
                    }
                }
            }
            values.put(DBLockFullScreenData.KEY_EXAMPLE, builder.toString())
        }

        // Images follow the same joining rule as examples.
        val images = lockFullScreenData.images
        if (images != null) {
            val builder = StringBuilder()
            for (i in images.indices) {
                if (images[i] != null) {
                    builder.append(images[i])
                    if (i < images.size - 1) {
                        builder.append("\n")
                    }
                }
            }
            values.put(DBLockFullScreenData.KEY_IMAGE, builder.toString())
        }

        return values
    }

    fun createDataFromCursor(cursor: Cursor): LockFullScreenData {
        val lockFullScreenData = LockFullScreenData()
        // The cursor must contain every column, including _ID; the null projection in getDataById
        // returns them all.
        lockFullScreenData.id = (cursor.getInt(cursor.getColumnIndex(DBLockFullScreenData.ID)))
        lockFullScreenData.word = (cursor.getString(cursor.getColumnIndex(DBLockFullScreenData.KEY_WORD)))
        lockFullScreenData.partOfSpeech = (cursor.getString(cursor.getColumnIndex(DBLockFullScreenData.KEY_PART_OF_SPEECH)))
        lockFullScreenData.translate = (cursor.getString(cursor.getColumnIndex(DBLockFullScreenData.KEY_TRANSLATE)))
        lockFullScreenData.ipaEnUs = (cursor.getString(cursor.getColumnIndex(DBLockFullScreenData.KEY_IPA_EN_US)))
        lockFullScreenData.ipaEnUK = (cursor.getString(cursor.getColumnIndex(DBLockFullScreenData.KEY_IPA_EN_UK)))
        lockFullScreenData.audioEnUs = (cursor.getString(cursor.getColumnIndex(DBLockFullScreenData.KEY_AUDIO_EN_US)))
        lockFullScreenData.audioEnUk = cursor.getString(cursor.getColumnIndex(DBLockFullScreenData.KEY_AUDIO_EN_UK))
        lockFullScreenData.description = cursor.getString(cursor.getColumnIndex(DBLockFullScreenData.KEY_DESCRIPTION))

        val examples = cursor.getString(cursor.getColumnIndex(DBLockFullScreenData.KEY_EXAMPLE))
        if (examples != null) {
            // Only trailing empty strings are dropped. "a\nb\n" reads back as [a, b], and an empty
            // stored string gives an empty array. An element that itself contains a newline comes
            // back as several elements.
            val dataExamples = examples.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
            lockFullScreenData.examples = (dataExamples.toTypedArray())
        }
        val images = cursor.getString(cursor.getColumnIndex(DBLockFullScreenData.KEY_IMAGE))
        if (images != null) {
            val dataImages = images.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
            lockFullScreenData.images = (dataImages.toTypedArray())
        }

        return lockFullScreenData
    }

    /**
     * Returns null when no row has the given id; the "1" limit stops the query after the first
     * match.
     */
    fun getDataById(id: Int): LockFullScreenData? {
        var data: LockFullScreenData? = null
        val databaseHelper = LockFullScreenDbHelper()
        val database = databaseHelper.writableDatabase
        val cursor = database.query(
            DBLockFullScreenData.TABLE_NAME, null, DBLockFullScreenData.ID + " =?",
            arrayOf(id.toString()), null, null, null, "1")
        if (cursor.moveToFirst()) {
            data = createDataFromCursor(cursor)
        }
        cursor.close()
        return data
    }

}
