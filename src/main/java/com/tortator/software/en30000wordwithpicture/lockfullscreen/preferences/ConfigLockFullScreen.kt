package com.tortator.software.en30000wordwithpicture.lockfullscreen.preferences

import android.content.Context
import com.tortator.software.en30000wordwithpicture.ApplicationConfiguration

/**
 * Whether the lock-screen service starts again after a reboot; kept in the app's preferences.
 */
object ConfigLockFullScreen {
    private const val LOAD_ON_BOOT = "load_on_boot"
    /**
     * The preferences are looked up on every access through the application instance rather than
     * held by this object.
     */
    private val preferences
        get() = ApplicationConfiguration.instance.getSharedPreferences("ConfigLockFullScreen", Context.MODE_PRIVATE)

    /**
     * This is false until set, so a fresh install does not start on boot.
     */
    val loadOnBootEnabled: Boolean
        get() = preferences.getBoolean(LOAD_ON_BOOT, false)

    fun setLoadOnBootEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(LOAD_ON_BOOT, enabled).apply()
    }
}
