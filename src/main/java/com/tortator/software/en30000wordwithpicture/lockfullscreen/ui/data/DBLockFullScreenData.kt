/*
 * Defines the SQLite table for lock full screen word entries: the column names that DataUtils
 * reads and writes, and the CREATE TABLE statement. Only the word column is NOT NULL. The examples
 * and images columns each hold a whole list joined by newlines in one TEXT value.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data

import android.provider.BaseColumns

object DBLockFullScreenData : BaseColumns {
    const val TABLE_NAME = "LockFullScreenData"
    const val ID = BaseColumns._ID
    const val KEY_WORD = "word"
    const val KEY_PART_OF_SPEECH = "part_of_Speech"
    const val KEY_TRANSLATE = "translate"
    const val KEY_IPA_EN_US = "ipa_en_us"
    const val KEY_IPA_EN_UK = "ipa_en_uk"
    const val KEY_AUDIO_EN_US = "audio_en_us"
    const val KEY_AUDIO_EN_UK = "audio_en_uk"
    const val KEY_DESCRIPTION = "description"
    const val KEY_EXAMPLE = "examples"
    const val KEY_IMAGE = "images"
    const val CREATE_TABLE =
        ("CREATE TABLE " + TABLE_NAME + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                + KEY_WORD + " TEXT NOT NULL, "
                + KEY_PART_OF_SPEECH + " TEXT, "
                + KEY_TRANSLATE + " TEXT, "
                + KEY_IPA_EN_US + " TEXT, "
                + KEY_IPA_EN_UK + " TEXT, "
                + KEY_AUDIO_EN_US + " TEXT, "
                + KEY_AUDIO_EN_UK + " TEXT, "
                + KEY_DESCRIPTION + " TEXT, "
                + KEY_EXAMPLE + " TEXT, "
                + KEY_IMAGE + " TEXT);")
}
