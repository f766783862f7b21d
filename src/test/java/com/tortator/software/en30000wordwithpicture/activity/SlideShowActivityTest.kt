/*
 * Tests the screens reached from the fruits topic: slideshow, collection, descriptions, explore,
 * voice practice and the game, plus the remote config read at startup. openTopic in @Before loads
 * the topic into the FetchDatabase singleton and sets the translation language to "vi", so each
 * activity is built straight from that state without the popup. Screens opened by buttons are
 * checked through the intents they start, and some are then built from those intents.
 */
package com.tortator.software.en30000wordwithpicture.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.OlderSample
import com.tortator.software.en30000wordwithpicture.OlderSample.row
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.games.GamesCollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.FirebaseConfigPreferences
import java.io.File
import java.util.concurrent.TimeUnit

/** The topic popup's screens: slideshow, collection, descriptions, and the screens they open. */
@RunWith(RobolectricTestRunner::class)
class SlideShowActivityTest {

    @Before
    fun openTopic() {
        // Lays out and loads the fruits topic (apple, banana) before each test.
        OlderSample.openFruits()
        AppPreferences.codeLanguage = "vi"
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun slideshowAdvancesAndSavesTopicProgress() {
        val slides = Robolectric.buildActivity(SlideShowActivity::class.java).setup().get()
        assertEquals("Apple", text(slides, R.id.lblVocabulary))
        assertEquals("Quả táo", text(slides, R.id.lblVocabularyTranslate))
        // Two words, so the label counts out of 2.
        assertEquals("1 / 2", text(slides, R.id.lblPage))
        slides.findViewById<android.view.View>(R.id.btnNextPage).performClick()
        assertEquals("Banana", text(slides, R.id.lblVocabulary))
        // After one step through the two pages, the stored progress under the key "fruits" is 50.
        assertEquals(50, slides.getSharedPreferences("TOPIC_PROGRESS", Context.MODE_PRIVATE).getInt("fruits", 0))

        // Pages of the saved words (here one) are not the topic's progress.
        slides.findViewById<android.view.View>(R.id.unSavedButton).performClick()
        slides.findViewById<android.view.View>(R.id.btnSaved).performClick()
        slides.findViewById<android.view.View>(R.id.btnNextPage).performClick()
        // Paging through the saved words leaves the stored value at 50.
        assertEquals(50, slides.getSharedPreferences("TOPIC_PROGRESS", Context.MODE_PRIVATE).getInt("fruits", 0))
    }

    @Test
    fun slideshowWaitsUnderAScreenOnTop() {
        // The controller is kept to move the activity through pause, stop, start and resume.
        val controller = Robolectric.buildActivity(SlideShowActivity::class.java).setup()
        val slides = controller.get()
        slides.findViewById<android.view.View>(R.id.playButton).performClick()
        // Play moves on at once from 1 / 2 to 2 / 2.
        assertEquals("2 / 2", text(slides, R.id.lblPage))
        controller.pause().stop()
        // Four seconds pass while the activity is stopped and the page does not change.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS)
        assertEquals("2 / 2", text(slides, R.id.lblPage))
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS)
        // After resuming, four seconds advance the page, wrapping from 2 / 2 back to 1 / 2.
        assertEquals("1 / 2", text(slides, R.id.lblPage))
    }

    @Test
    fun topicTitleIsEnglishForALanguageTheTopicLacks() {
        // The topic has no German name, so both screens fall back to the English one.
        AppPreferences.codeLanguage = "de"
        assertEquals("Fruits", text(Robolectric.buildActivity(SlideShowActivity::class.java).setup().get(), R.id.idTextTopic))
        assertEquals("Fruits", text(Robolectric.buildActivity(CollectionActivity::class.java).setup().get(), R.id.idTextTopic))
    }

    @Test
    fun remoteConfigWithoutAKeyKeepsTheStoredValue() {
        // The file sets only isTopicContentLocked; the other keys are absent from it.
        val config = File.createTempFile("remote", ".properties").apply { writeText("isTopicContentLocked=true\n") }
        System.setProperty("firebase.remoteconfig.file", config.path)
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // Waits until MainActivity has read the file and turned the lock on.
            OlderSample.waitFor("remote config") { FirebaseConfigPreferences.isTopicContentLocked }
            // Keys missing from the file keep their stored values of 15 and 45.
            assertEquals(15, FirebaseConfigPreferences.adLimitsPerPage)
            assertEquals(45, FirebaseConfigPreferences.adTimerShowAd)
        } finally {
            // Cleared in finally so later tests do not read this file.
            System.clearProperty("firebase.remoteconfig.file")
        }
    }

    @Test
    fun collectionStarSavesAWord() {
        val collection = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val list = collection.findViewById<RecyclerView>(R.id.recycleView)
        // One row for each of the two words.
        assertEquals(2, list.adapter!!.itemCount)
        row(list, 0).findViewById<android.view.View>(R.id.btnSaved).performClick()
        assertEquals("1", text(collection, R.id.badge_notification))

        // Reloads the saved words from disk to prove the star was written out.
        FetchDatabase.sharedInstance.savedData.clear()
        FetchDatabase.sharedInstance.loadSavedDataDatabase()
        assertEquals(listOf("apple"), FetchDatabase.sharedInstance.savedDataSource!!.map { it.code })
    }

    @Test
    fun descriptionsShowMeaningAndExampleWithoutATranslation() {
        // The same three extras the slideshow's details button sends, as the next test checks.
        val intent = Intent().putExtra("vocabulary", "apple").putExtra("imageName", "apple.png").putExtra("json", "apple.json")
        val descriptions = Robolectric.buildActivity(DescriptionsActivity::class.java, intent).setup().get()
        assertEquals("A round fruit with red or green skin.", text(descriptions, R.id.idMeaning))
        assertEquals("She ate an apple.", text(descriptions, R.id.idExample))
    }

    @Test
    fun slideshowButtonsOpenTheirScreensWithTheWord() {
        // The dictionary is copied so the pronunciation for the voice screen can be found.
        OlderSample.copy("words_dictionary", "words_dictionary")
        val slides = Robolectric.buildActivity(SlideShowActivity::class.java).setup().get()
        // Clicks the view and consumes the intent it started, so each call sees only its own
        // start.
        val started = { id: Int -> slides.findViewById<android.view.View>(id).performClick(); shadowOf(slides).nextStartedActivity }

        val details = started(R.id.detailsImageButton)
        assertEquals(DescriptionsActivity::class.java.name, details.component!!.className)
        assertEquals("apple.json", details.getStringExtra("json"))
        assertEquals("apple", started(R.id.imageViewData).getStringExtra("vocabulary"))

        AppPreferences.codeLanguage = ""
        val voice = started(R.id.idMicrophone)
        assertEquals("/ˈæp.əl/", voice.getStringExtra("vocabularyPronounce"))
        val practice = Robolectric.buildActivity(VoiceRecognitionActivity::class.java, voice).setup().get()
        practice.findViewById<android.view.View>(R.id.idMicrophone).performClick()
        // The microphone starts the speech recognizer for a result.
        val speech = shadowOf(practice).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.action)
        // Feeds back "Apple" as the recognized text, as the recognizer would return it.
        shadowOf(practice).receiveResult(speech.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Apple")))
        // The recognized "Apple" is judged right for the word apple.
        assertEquals("Right: Apple", text(practice, R.id.lblResult))
    }

    @Test
    fun exploreListsTheWordsAndOpensTheirDescriptions() {
        val explore = Robolectric.buildActivity(ExploreActivity::class.java).setup().get()
        val words = explore.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Each row reads the word, a dash and its translation.
        assertEquals("apple — quả táo", words.adapter.getItem(0))
        // Position 1 is banana; the view may be null because only the position and id are used.
        words.performItemClick(null, 1, 1)
        val details = shadowOf(explore).nextStartedActivity
        assertEquals(DescriptionsActivity::class.java.name, details.component!!.className)
        assertEquals("banana.json", details.getStringExtra("json"))
    }

    @Test
    fun gameScoresARightPick() {
        // Leaves one word, so one answer button shows it and the second stays disabled.
        FetchDatabase.sharedInstance.dataSource = FetchDatabase.sharedInstance.dataSource!!.take(1)
        val game = Robolectric.buildActivity(GamesCollectionActivity::class.java).setup().get()
        val answer = game.findViewById<Button>(R.id.btnAnswer0)
        assertEquals("apple", answer.text.toString())
        assertEquals(false, game.findViewById<Button>(R.id.btnAnswer1).isEnabled)
        answer.performClick()
        // One right pick scores 1.
        assertEquals("1", text(game, R.id.lblScore))
    }
}
