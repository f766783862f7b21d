package com.tortator.software.en30000wordwithpicture.lockfullscreen

import android.os.Environment
import android.os.Looper
import com.tortator.software.en30000wordwithpicture.appintroduction.SetupDataViewModel
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.CreateDataHelper
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenDbHelper
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.Model
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** The app's data folder as the code computes it, filled with the sample word data. */
internal object LockTestData {
    /**
     * Built by string concatenation, as the code computes it.
     */
    val dir = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture")

    /** Copies the sample words and adds [extra] more made from apple.json (the lock screen needs more than 10). */
    fun words(extra: Int = 0) {
        val json = File(dir, "data_languages/json").apply { mkdirs() }
        // Overwrites, so repeated runs refresh the copies.
        File("stubs/firebase-storage/data_languages/json").listFiles()!!.forEach { it.copyTo(File(json, it.name), true) }
        val apple = File(json, "apple.json").readText()
        (1..extra).forEach { File(json, "word$it.json").writeText(apple.replace("apple", "word$it")) }
    }

    /** A first start's data_root: the setup downloads the shipped data_root.zip and unzips it. */
    fun firstRun() {
        // Both are removed so the setup downloads and unzips again rather than reusing an earlier
        // result.
        File(dir, "data_root").deleteRecursively()
        File(dir, "data/data_root.zip").delete()
        // Constructing the view model starts the setup.
        SetupDataViewModel()
        // Up to 200 rounds of 100 ms of looper time plus a 50 ms sleep each. When time runs out it
        // returns quietly and leaves later asserts to fail.
        repeat(200) {
            // test.json serves as the sign that the unzip has finished.
            if (File(dir, "data_root/element_words/test.json").exists()) return
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** The service's 5-minute ticks, run at once until the lock-screen table holds [count] words. */
    fun rows(count: Int = 12): List<String?> {
        val model = Model(LockFullScreenDbHelper())
        // At most 300 ticks. The table may end below count if ticks stop adding words, and it is
        // never trimmed when it holds more.
        repeat(300) { if (model.loadAllData().size < count) CreateDataHelper.createDataNotification(RuntimeEnvironment.getApplication()) }
        return model.loadAllData().map { it.word }
    }

    /**
     * Idles before each check, so waitFor { true } just runs the pending work once. Gives up after
     * about 10 s and returns false instead of failing.
     */
    fun waitFor(check: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }
}
