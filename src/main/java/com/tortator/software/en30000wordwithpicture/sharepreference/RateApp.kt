/*
 * Stores one boolean flag in the private "RateApp" preferences file. A property exposes the flag:
 * its getter reads the value, and its setter queues a write. init must run before the property is
 * used, because the lateinit preferences field throws until it is assigned.
 */
package com.tortator.software.en30000wordwithpicture.sharepreference

import android.content.Context
import android.content.SharedPreferences
import android.util.Pair

object RateApp {

    /** Shared Pref  */
    private const val NAME = "RateApp"
    private const val MODE = Context.MODE_PRIVATE

    /**
     * This uses android.util.Pair, so the key and default are read through its first and second
     * fields. The stored key string does not match the property name, and changing it would orphan
     * flags already saved on devices.
     */
    private val IS_RateApp =
        Pair<String, Boolean>("isFirebaseRemoteConfigAlreadyLaunchedOnce", false)


    private lateinit var preferences: SharedPreferences

    // call this on app start
    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
    }


    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        // apply updates the in-memory copy at once and writes to disk in the background, so no
        // success or failure is reported.
        editor.apply()
    }


    var isRateApp: Boolean
        get() = preferences.getBoolean(IS_RateApp.first, IS_RateApp.second)
        set(value) = preferences.edit {
            it.putBoolean(IS_RateApp.first, value)
        }


}
