package com.tortator.software.en30000wordwithpicture.activity.topicvocabulary

import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** The sample "fruits" and "basics" topics on disk, and the topic tap that opens one. */
object SampleTopic {
    /**
     * The app's data folder under the Robolectric data directory; every path below is relative to
     * it.
     */
    val app: File get() = File(Environment.getDataDirectory(), "data/com.tortator.software.en30000wordwithpicture")
    /**
     * Relative to the working directory; the topic, word and dictionary files are copied from
     * here.
     */
    private val storage = File("stubs/firebase-storage")

    /** Lays out the topic's files as the first run leaves them; only [words] of its word files. */
    fun install(vararg words: String) {
        AppPreferences.codeLanguageLearn = "en-US"
        AppPreferences.codeLanguageSpeak = "fr"
        AppPreferences.typeOfDataTypeStudy = "LEARN_ENGLISH"
        unnamed.AppPreferences.isVolume = false
        // Registers Picasso's content provider so image loading in the screens finds a context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The marks and word files of earlier runs are cleared (the data folder outlives a test).
        File(app, "data_saved").listFiles()?.filter { it.name.startsWith("element_words_topic_") }?.forEach { it.delete() }
        // Apple and banana are removed first, so only the words passed in are on disk; a missing
        // one has to be downloaded.
        listOf("apple", "banana").forEach { File(app, "data_languages/json/$it.json").delete() }
        listOf("data_saved", "vocabulary_review").forEach { File(app, it).mkdirs() }
        // Topic lists, configurations and the dictionary are always copied; overwrite resets any
        // edits a test made.
        listOf("fruits", "basics").flatMap { listOf("data_root/element_words/${it}_words.json", "data_root/element_configuration_topics/${it}_configuration.json") }
            .plus("words_dictionary/dictionary.json").plus(words.map { "data_languages/json/$it.json" })
            .forEach { File(storage, it).copyTo(File(app, it), overwrite = true) }
    }

    /** The topic tap: the adapter reads the word list (on the main thread), then starts the screen with its extras. */
    fun open(topic: String = "fruits"): TopicVocabularyActivity {
        // Reads the word list the way the tap does, so the wordCount extra matches the file.
        val words = ElementWords.fromJson(File(app, "data_root/element_words/${topic}_words.json")).elementWords
        // For example, "fruits" becomes "Fruits", used as both title and translated title.
        val title = topic.replaceFirstChar { it.uppercase() }
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicVocabularyActivity::class.java)
            .putExtra("identification", topic).putExtra("image", "$topic.png")
            .putExtra("title", title).putExtra("titleTranslate", title)
            .putExtra("wordCount", words.size.toLong()).putExtra("elementWords", "${topic}_words.json")
            .putExtra("elementConfigurationTopics", "${topic}_configuration.json")
            .putExtra("completedPercentage", 0L)
        return Robolectric.buildActivity(TopicVocabularyActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper (and its clock) until [done], for up to 60 s: a cold first test loads slowly. */
    fun waitFor(done: () -> Boolean) {
        // A wall-clock limit: idleFor only moves the looper's own clock, so that clock never ends
        // the wait.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("condition not met in time")
            // The sleep gives background loaders time to run; idleFor then runs their posted
            // results and moves the clock 100 ms.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    /** Opens the flash cards and returns the pager once it holds [count] cards. */
    fun openFlashCards(activity: TopicVocabularyActivity, count: Int): ViewPager2 {
        activity.findViewById<android.view.View>(R.id.cvFlashCardItem).performClick()
        // Assigned inside the wait; it is returned only after the condition has held, so it is set
        // by then.
        lateinit var pager: ViewPager2
        waitFor {
            // The pager is null until the flash-card screen is inflated, and its adapter can be
            // empty while words load.
            activity.findViewById<ViewPager2>(R.id.viewPagerTopicVocabulary)?.also { pager = it }?.adapter?.itemCount == count
        }
        return pager
    }

    /**
     * ViewPager2's first child is its inner RecyclerView; the holder is null, and !! throws, until
     * that position is laid out.
     */
    fun cardView(pager: ViewPager2, position: Int) =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
}
