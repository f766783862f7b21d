package com.tortator.software.en30000wordwithpicture.lockfullscreen

import android.os.Environment
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app's data folder as the code computes it, filled with the sample word data. */
internal object LockTestData {
    val dir = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture")

    /** Copies the sample words and adds [extra] more made from apple.json (the lock screen needs more than 10). */
    fun words(extra: Int = 0) {
        val json = File(dir, "data_languages/json").apply { mkdirs() }
        File("stubs/firebase-storage/data_languages/json").listFiles()!!.forEach { it.copyTo(File(json, it.name), true) }
        val apple = File(json, "apple.json").readText()
        (1..extra).forEach { File(json, "word$it.json").writeText(apple.replace("apple", "word$it")) }
    }

    fun waitFor(check: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }
}
