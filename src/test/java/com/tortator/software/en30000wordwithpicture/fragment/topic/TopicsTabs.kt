package com.tortator.software.en30000wordwithpicture.fragment.topic

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** The first run's folders and data_root, the twelve sample words, and the steps the tab tests share. */
object TopicsTabs {
    /**
     * The app's folder under Robolectric's data directory; the tests read and write it directly.
     */
    val app: File get() = File(Environment.getDataDirectory(), "data/com.tortator.software.en30000wordwithpicture")
    /**
     * A relative path, resolved against the working directory, so the tests must run from the
     * module folder.
     */
    private val storage = File("stubs/firebase-storage")
    /**
     * Each word needs a json under storage's data_languages/json, or copy throws when install
     * copies it.
     */
    val words = listOf("apple", "banana", "cat", "dog", "book", "water", "orange", "grape", "horse", "bird", "pen", "chair")

    fun install(wordsOnDisk: Boolean) {
        // Picasso's provider, which the device starts with the app
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        AppPreferences.firstRun = true
        AppPreferences.codeLanguageLearn = "en-US"
        AppPreferences.codeLanguageSpeak = "vi"
        AppPreferences.typeOfDataTypeStudy = "LEARN_ENGLISH"
        listOf("data_saved", "data_languages/json", "data_languages/audio", "data/image", "data/audio", "topic_images")
            .forEach { File(app, it).mkdirs() }
        // Overwrites so that a topic file changed by an earlier test, such as basics cut to ten
        // words, is restored.
        File(storage, "data_root").copyRecursively(File(app, "data_root"), overwrite = true)
        // the app folder outlives a test here: no topic opened before, words on disk or not as asked
        listOf("data_continue_items.json", "collection_data_continue_items.json", "collection_data_in_process_items.json",
            "collection_data_in_process_items_load_more.json")
            .forEach { File(app, "data_saved/$it").delete() }
        words.forEach {
            if (wordsOnDisk) copy("data_languages/json/$it.json") else File(app, "data_languages/json/$it.json").delete()
            // Pictures are always removed, so each test fetches them again.
            File(app, "data/image/$it.png").delete()
        }
    }

    private fun copy(path: String) = File(storage, path).copyTo(File(app, path), overwrite = true)

    fun launch(): NavigationActivity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()

    /** Runs the main looper (and its clock) until [done], for up to 30 s (Klaxon's first parse is slow here). */
    fun waitFor(done: () -> Boolean) {
        // Wall-clock deadline, because idleFor advances the looper's own clock, which does not
        // measure real waiting.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("condition not met in time")
            // The sleep lets background threads make progress between looper runs.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    /** The row of [rv] at adapter [position], scrolled into view. */
    fun row(rv: RecyclerView, position: Int): View {
        // An off-screen row has no view holder. Scrolling and idling lays the row out first;
        // otherwise the !! below throws.
        rv.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun texts(view: View) = all(view).filterIsInstance<TextView>().map { it.text.toString() }

    fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Pops one started activity per call, or null when none is left.
     */
    fun started(activity: NavigationActivity): Intent? = shadowOf(activity).nextStartedActivity
}
