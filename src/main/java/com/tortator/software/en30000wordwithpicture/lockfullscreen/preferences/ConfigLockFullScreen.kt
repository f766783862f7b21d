package com.tortator.software.en30000wordwithpicture.lockfullscreen.preferences

import android.os.Environment
import java.io.File

/**
 * Whether the lock-screen service starts again after a reboot. The flag is a marker file in the
 * app's data folder, so it survives a reboot and needs no Context.
 */
object ConfigLockFullScreen {
    private val loadOnBootFile = File(
        Environment.getDataDirectory().toString() +
                "/data/com.tortator.software.en30000wordwithpicture/lock_full_screen", "load_on_boot")

    val loadOnBootEnabled: Boolean
        get() = loadOnBootFile.exists()

    fun setLoadOnBootEnabled(enabled: Boolean) {
        if (enabled) {
            loadOnBootFile.parentFile?.mkdirs()
            loadOnBootFile.createNewFile()
        } else {
            loadOnBootFile.delete()
        }
    }
}
