/*
 * Declares typed reads that return the given default for a missing key, typed writes and removal
 * by string key, and exposes the backing SharedPreferences store.
 */
package com.tortator.software.en30000wordwithpicture.lockscreenmessage.utils

import android.content.SharedPreferences

interface IPersistentSaver {
    fun readValue(key: String, defaultValue: String?): String?
    fun readValue(key: String, defaultValue: Boolean): Boolean
    fun readValue(key: String, defaultValue: Int): Int
    fun writeValue(key: String, value: String)
    fun writeValue(key: String, value: Boolean)
    fun writeValue(key: String, value: Int)
    fun removeValue(key: String)

    val sharedPreferences: SharedPreferences
}
