/*
 * Implements the key-value contract by passing each call straight to the injected
 * SharedPreferences. Reads hand the caller's default through unchanged. Each write or removal
 * opens its own editor and finishes with apply.
 */
package com.tortator.software.en30000wordwithpicture.lockscreenmessage.utils

import android.content.SharedPreferences

class PersistentSaver(override val sharedPreferences: SharedPreferences) : IPersistentSaver{

    override fun readValue(key: String, defaultValue: String?): String? {
        // If the key holds a value of another type, the typed getter throws ClassCastException
        // rather than returning the default.
        return sharedPreferences.getString(key, defaultValue)
    }

    override fun readValue(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    override fun readValue(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    override fun writeValue(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after sees the new value.
        editor.apply()
    }

    override fun writeValue(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    override fun writeValue(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    override fun removeValue(key: String) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }
}
