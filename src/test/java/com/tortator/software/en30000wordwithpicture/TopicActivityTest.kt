/*
 * Exercises the topics screen and the screens it opens, against the sample data OlderSample lays
 * out. Most tests start with OlderSample.topics() so the data is on disk and loaded, build
 * TopicActivity, click rows found by OlderSample.row, and use waitFor to poll for fragments, files
 * or toasts produced by background work. Popups are found by the fragment tag "Dialog", and each
 * screen they open is built from the activity's next started intent, so the chain runs without a
 * real launcher. The FetchDatabase singleton and the preference objects carry state from one step
 * to the next within a test.
 */
package com.tortator.software.en30000wordwithpicture

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tortator.software.en30000wordwithpicture.OlderSample.row
import com.tortator.software.en30000wordwithpicture.OlderSample.waitFor
import com.tortator.software.en30000wordwithpicture.activity.DescriptionsActivity
import com.tortator.software.en30000wordwithpicture.activity.ExploreActivity
import com.tortator.software.en30000wordwithpicture.activity.MainActivity
import com.tortator.software.en30000wordwithpicture.activity.SlideShowActivity
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.fragment.ListElementBookFragment
import com.tortator.software.en30000wordwithpicture.fragment.PopUpDialogFragment
import com.tortator.software.en30000wordwithpicture.fragment.UnlockContentNoAdDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppPreferences
import unnamed.FirebaseConfigPreferences
import java.io.File

/** The older version's chain: loading screen → topics, books, topic popup, saved star, locked rows. */
@RunWith(RobolectricTestRunner::class)
class TopicActivityTest {

    /**
     * The list lives in whatever fragment currently fills R.id.container, so after a fragment swap
     * the same call returns the new list; !! fails if no fragment is attached.
     */
    private fun list(activity: FragmentActivity): RecyclerView =
        activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById(R.id.recycleView)

    private fun topicActivity() = Robolectric.buildActivity(TopicActivity::class.java).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The topics screen with the fruits popup open, as a tap on its row leaves it. */
    private fun fruitsPopup(): TopicActivity {
        OlderSample.topics()
        val topics = topicActivity()
        // Row 0 is the Fruits topic, as the first test shows.
        row(list(topics), 0).performClick()
        waitFor("popup") { topics.supportFragmentManager.findFragmentByTag("Dialog") is PopUpDialogFragment }
        return topics
    }

    /** Taps [button] of the open popup and starts the screen it opens. */
    private fun <T : Activity> fromPopup(topics: TopicActivity, button: Int, type: Class<T>): T {
        // Clicks a button inside the open popup's view; nextStartedActivity then consumes the
        // intent, so each call takes the latest unconsumed start.
        topics.supportFragmentManager.findFragmentByTag("Dialog")!!.requireView().findViewById<View>(button).performClick()
        return Robolectric.buildActivity(type, shadowOf(topics).nextStartedActivity).setup().get()
    }

    @Test
    fun loadingScreenDownloadsTheTopicsAndOpensThem() {
        // topic_data is not copied, so the file checked below can only come from the loading
        // screen's download.
        OlderSample.clear()
        OlderSample.copy("topic_images", "topic_images")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        // The assignment sits inside the condition so the consumed intent is kept for the checks
        // after the wait.
        waitFor("TopicActivity") { next = shadowOf(main).nextStartedActivity; next != null }
        assertEquals(TopicActivity::class.java.name, next!!.component!!.className)
        assertTrue(File(OlderSample.app, "databases/topic_data/topic_data_little.json").exists())
        // MainActivity must finish after starting TopicActivity so back does not return to it.
        assertTrue("Back must not reload the topics", main.isFinishing)

        val topics = Robolectric.buildActivity(TopicActivity::class.java, next).setup().get()
        // The sample has three topics.
        assertEquals(3, list(topics).adapter!!.itemCount)
        assertEquals("Fruits", row(list(topics), 0).findViewById<TextView>(R.id.idTextTopic).text.toString())
    }

    @Test
    fun loadingScreenWaitsForEveryTopicFileAndSaysWhenOneFails() {
        OlderSample.clear()
        // Only topic_data_little.json is placed in the temporary folder named by
        // firebase.storage.dir, so the other files the loading screen needs are absent.
        val storage = java.nio.file.Files.createTempDirectory("storage").toFile()
        File("stubs/firebase-storage/topic_data/topic_data_little.json").copyTo(File(storage, "topic_data/topic_data_little.json"))
        System.setProperty("firebase.storage.dir", storage.path)
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val little = File(OlderSample.app, "databases/topic_data/topic_data_little.json")
            // Waits for the one file to arrive and for a toast to report the missing ones.
            waitFor("message") { little.exists() && ShadowToast.getTextOfLatestToast() != null }
            // Runs pending main-thread work so that a late start of TopicActivity would be caught
            // by the check below.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue("no topics without the books' files", shadowOf(main).nextStartedActivity == null)
        } finally {
            // Cleared in finally so later tests do not read the temporary folder.
            System.clearProperty("firebase.storage.dir")
        }
    }

    @Test
    fun backFromTheFirstTabLeavesEvenAfterARotation() {
        OlderSample.topics()
        // recreate() stands in for a rotation; back on the first tab must still finish the
        // activity.
        val topics = Robolectric.buildActivity(TopicActivity::class.java).setup().recreate().get()
        topics.onBackPressed()
        assertTrue(topics.isFinishing)
    }

    @Test
    fun topicTapDownloadsItsWordsAndShowsThePopup() {
        OlderSample.topics()
        val topics = topicActivity()
        // Row 1 is the animals topic; its words are fetched before the popup appears.
        row(list(topics), 1).performClick()
        waitFor("popup") { topics.supportFragmentManager.findFragmentByTag("Dialog") is PopUpDialogFragment }
        assertTrue(File(OlderSample.app, "databases/data/animals/animals.json").exists())
        assertEquals(listOf("cat", "dog"), FetchDatabase.sharedInstance.dataSource!!.map { it.code })
    }

    @Test
    fun starSavesTheTopicAndUpdatesTheBadge() {
        OlderSample.topics()
        val topics = topicActivity()
        val badge = topics.findViewById<TextView>(R.id.badge_notification_topic)
        // The badge counts saved topics, so it goes from 0 to 1 after the star on row 2 is tapped.
        assertEquals("0", badge.text.toString())
        row(list(topics), 2).findViewById<android.view.View>(R.id.btnSaved).performClick()
        assertEquals("1", badge.text.toString())

        // Clears the in-memory list and reloads from disk, proving the star was written out and
        // not only kept in memory.
        FetchDatabase.sharedInstance.savedTopic.clear()
        FetchDatabase.sharedInstance.loadSavedTopicDatabase()
        assertEquals(listOf("everyday"), FetchDatabase.sharedInstance.savedTopicData!!.map { it.code })
    }

    @Test
    fun booksTabListsBooksAndTheirElements() {
        OlderSample.topics()
        val topics = topicActivity()
        // Setting selectedItemId fires the navigation listener, as a tap on the tab would.
        topics.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_books
        waitFor("books") { list(topics).adapter?.itemCount == 1 }
        row(list(topics), 0).performClick()
        // The tapped book replaces the container's fragment, so list() now returns the element
        // list.
        waitFor("elements") { topics.supportFragmentManager.findFragmentById(R.id.container) is ListElementBookFragment }
        // Row 0 of the element list opens the popup for that element's words.
        row(list(topics), 0).performClick()
        waitFor("popup") { topics.supportFragmentManager.findFragmentByTag("Dialog") is PopUpDialogFragment }
        assertEquals("general_a1", FetchDatabase.sharedInstance.parentDirectory)
        assertEquals(listOf("apple", "cat"), FetchDatabase.sharedInstance.dataSource!!.map { it.code })
    }

    @Test
    fun lockedRowShowsTheUnlockDialog() {
        OlderSample.topics()
        // With the lock on and index 0 set, a tap on row 1 must open the unlock dialog instead of
        // the topic popup.
        FirebaseConfigPreferences.isTopicContentLocked = true
        FirebaseConfigPreferences.indexPathRowTopicContentLocked = 0
        val topics = topicActivity()
        row(list(topics), 1).performClick()
        waitFor("unlock dialog") {
            topics.supportFragmentManager.findFragmentByTag("UnlockContentDialogFragment") is UnlockContentNoAdDialogFragment
        }
        // No popup under the "Dialog" tag, so the topic was not opened.
        assertTrue(topics.supportFragmentManager.findFragmentByTag("Dialog") == null)
    }

    @Test
    fun firstRunPicksTheLanguageTopicsAreNamedIn() {
        OlderSample.topics()
        val topics = topicActivity()
        // On first run the topics screen starts the language picker.
        val picker = shadowOf(topics).nextStartedActivity
        assertEquals(LanguagesActivity::class.java.name, picker.component!!.className)
        val languages = Robolectric.buildActivity(LanguagesActivity::class.java, picker).setup().get()
        // The picker's only content is a ListView, the first child of the content view.
        val list = languages.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        assertEquals("Tiếng Việt", list.adapter.getItem(1))
        // Taps position 1, Tiếng Việt; the view may be null because only the position and id are
        // used.
        list.performItemClick(null, 1, 1)
        assertEquals(TopicActivity::class.java.name, shadowOf(languages).nextStartedActivity.component!!.className)
        val again = topicActivity()
        // A new topics screen names row 0 in the chosen language.
        assertEquals("Trái cây", row(list(again), 0).findViewById<TextView>(R.id.idTextTopic).text.toString())
    }

    @Test
    fun slideshowKeepsTheSavedWordsModeAndTheRandomSetting() {
        // Written through the fully named sharepreference.AppPreferences, since the imported
        // AppPreferences is the one in package unnamed.
        com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences.codeLanguageSpeak = "vi"
        val topics = fruitsPopup()
        val slides = fromPopup(topics, R.id.img_btn_slide_show, SlideShowActivity::class.java)
        assertEquals("Trái cây", text(slides, R.id.idTextTopic))
        slides.findViewById<View>(R.id.unSavedButton).performClick()
        slides.findViewById<View>(R.id.btnSaved).performClick()
        // After the two taps the slideshow shows a single page.
        assertEquals("1 / 1", text(slides, R.id.lblPage))
        // The random order setting stays off.
        assertFalse(AppPreferences.isRandomVocabularyMode)

        // A second slideshow from the same popup; one tap on btnSaved now gives two pages, so the
        // mode chosen in the first one carried over.
        val again = fromPopup(topics, R.id.img_btn_slide_show, SlideShowActivity::class.java)
        again.findViewById<View>(R.id.btnSaved).performClick()
        assertEquals("1 / 2", text(again, R.id.lblPage))
    }

    @Test
    fun slideshowAndExploreDownloadTheDescriptionOfTheWordShown() {
        val topics = fruitsPopup()
        val slides = fromPopup(topics, R.id.img_btn_slide_show, SlideShowActivity::class.java)
        // Opening the slideshow fetches apple.json for the first word shown.
        waitFor("apple.json") { File(OlderSample.app, "databases/data/fruits/jsons/apple.json").exists() }
        slides.findViewById<View>(R.id.detailsImageButton).performClick()
        val apple = Robolectric.buildActivity(DescriptionsActivity::class.java, shadowOf(slides).nextStartedActivity).setup().get()
        assertEquals("A round fruit with red or green skin.", text(apple, R.id.idMeaning))

        val explore = fromPopup(topics, R.id.img_btn_explore, ExploreActivity::class.java)
        (explore.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView).performItemClick(null, 1, 1)
        // peekNextStartedActivity leaves the intent in place so the next line can still consume
        // it.
        waitFor("banana") { shadowOf(explore).peekNextStartedActivity().component!!.className == DescriptionsActivity::class.java.name }
        val banana = Robolectric.buildActivity(DescriptionsActivity::class.java, shadowOf(explore).nextStartedActivity).setup().get()
        assertEquals("A long curved fruit with yellow skin.", text(banana, R.id.idMeaning))
    }
}
