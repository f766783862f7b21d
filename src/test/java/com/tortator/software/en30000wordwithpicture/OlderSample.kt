package com.tortator.software.en30000wordwithpicture

import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** The older version's sample data (stubs/firebase-storage) laid out under $APP/databases/. */
object OlderSample {
    /**
     * Robolectric maps the data directory to the real /data, so files here outlive a single test.
     */
    val app: File get() = File(Environment.getDataDirectory(), "data/com.tortator.software.en30000wordwithpicture")

    fun copy(path: String, to: String = "databases/$path") {
        // overwrite lets a test copy over files an earlier copy left behind.
        File("stubs/firebase-storage", path).copyRecursively(File(app, to), overwrite = true)
    }

    /** No older-version files left by an earlier test (Robolectric's data folder is the real /data). */
    fun clear() {
        File(app, "databases").deleteRecursively()
    }

    /** Topics on disk and loaded as MainActivity leaves them, pictures local, no saved codes, sound off. */
    fun topics() {
        clear()
        // Registers Picasso's provider, which Picasso takes its context from, before any image is
        // loaded.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        File(app, "databases/data").mkdirs()
        copy("topic_data")
        copy("topic_images", "topic_images")
        unnamed.AppPreferences.isVolume = false
        // The singleton keeps saved codes from earlier tests until these calls clear them.
        FetchDatabase.sharedInstance.savedTopic.clear()
        FetchDatabase.sharedInstance.savedData.clear()
        FetchDatabase.sharedInstance.loadTopicDatabase()
        FetchDatabase.sharedInstance.loadBookDatabase()
        FetchDatabase.sharedInstance.loadElementBookDatabase()
    }

    /** The "fruits" topic (apple, banana) opened as its popup leaves it. */
    fun openFruits() {
        topics()
        copy("data/fruits")
        val db = FetchDatabase.sharedInstance
        // The first topic in the sample data is fruits.
        db.topicElement = db.topicData!![0]
        db.parentDirectory = "fruits"
        db.jsonFileNameDataSource = "fruits.json"
        // Audio and images keep their own parentDirectory, which must match the database's.
        com.tortator.software.en30000wordwithpicture.customfun.PlayAudio.sharedInstance.parentDirectory = "fruits"
        com.tortator.software.en30000wordwithpicture.customfun.SetImagesView.sharedInstance.parentDirectory = "fruits"
        db.loadDataSource {}
        db.loadSavedDataDatabase()
    }

    /** Idles the main looper until [done], for up to 10 s of work on other threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        // idleFor advances only the looper's clock. Only the 50 ms sleeps take real time, so 200 ×
        // 50 ms is 10 s.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out waiting for $what")
    }

    fun row(list: RecyclerView, position: Int): View {
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
