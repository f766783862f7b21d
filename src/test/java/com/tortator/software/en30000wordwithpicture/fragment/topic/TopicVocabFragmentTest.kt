/*
 * Exercises the topic list of NavigationActivity against the data that TopicsTabs.install lays
 * out: listing, download on first tap, locked rows, and the continue row. Every test calls install
 * before launch, then waits for the adapter to reach its row count, because the list fills
 * asynchronously. Started activities are read from the shadow's queue through started, which gives
 * null when nothing was started. The app folder outlives a test, so each test sets the disk state
 * it needs.
 */
package com.tortator.software.en30000wordwithpicture.fragment.topic

import android.app.Dialog
import android.view.View
import com.google.android.material.button.MaterialButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.TopicVocabularyActivity
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.fragment.bottomsheetdialogfragment.DownloadBottomSheetDialogFragment
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs.app
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs.row
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs.started
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs.texts
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.FirebaseConfigPreferences
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TopicVocabFragmentTest {

    // the lock dialog's buttons: watch an ad, then purchase
    private fun buttons(dialog: Dialog) = TopicsTabs.all(dialog.window!!.decorView).filterIsInstance<MaterialButton>()

    private fun list(activity: android.app.Activity) = activity.findViewById<RecyclerView>(R.id.verticalRvTopic)

    // rows: the title, then topic_part_1..5 (Fruits, Animals, Everyday things, Basics, More basics)
    private fun waitForTopics(rv: RecyclerView, rows: Int) = waitFor { rv.adapter?.itemCount == rows }

    @Test
    fun topicsListed_tapDownloadsTheWords_thenTheTopicOpens() {
        TopicsTabs.install(wordsOnDisk = false)
        val activity = TopicsTabs.launch()
        val rv = list(activity)
        waitForTopics(rv, 6)
        // Row 1 holds the first topic's number, its English name and its name in the speak
        // language that install sets.
        assertTrue(texts(row(rv, 1)).containsAll(listOf("1", "Fruits", "Trái cây")))
        assertTrue(texts(row(rv, 4)).containsAll(listOf("4", "Basics", "Cơ bản")))

        val shown = mutableListOf<Fragment>()
        // Every fragment that starts is recorded, so the short-lived sheet is still seen after it
        // has closed. Passing false leaves child fragment managers out.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { shown += f }
        }, false)
        // With the words missing from disk, the first tap shows the download sheet instead of
        // opening the topic.
        row(rv, 4).performClick()
        // the sheet shows, downloads the words and their first pictures, and closes
        waitFor { shown.any { it is DownloadBottomSheetDialogFragment } && activity.supportFragmentManager.findFragmentByTag("Dialog") == null }
        waitFor { TopicsTabs.words.all { File(app, "data_languages/json/$it.json").exists() } }
        assertNull(started(activity))

        // With all twelve words now on disk, the second tap opens TopicVocabularyActivity with the
        // topic's file name and a word count of 12.
        row(rv, 4).performClick()
        waitFor { started(activity)?.also {
            assertEquals(TopicVocabularyActivity::class.java.name, it.component!!.className)
            assertEquals("basics_words.json", it.getStringExtra("elementWords"))
            assertEquals(12L, it.getLongExtra("wordCount", 0))
        } != null }
    }

    @Test
    fun lockedTopic_offersTheAdWhichNeverFills_andThePurchase() {
        TopicsTabs.install(wordsOnDisk = true)
        // With this value set to 3, row 4 shows no lock and row 5 shows one.
        FirebaseConfigPreferences.indexPathRowTopicContentLocked = 3
        val activity = TopicsTabs.launch()
        val rv = list(activity)
        waitForTopics(rv, 6)
        assertEquals(View.INVISIBLE, row(rv, 4).findViewById<View>(R.id.ivLock).visibility)
        assertEquals(View.VISIBLE, row(rv, 5).findViewById<View>(R.id.ivLock).visibility)

        row(rv, 5).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The first button asks for the ad; the ad never loads, so a toast starting with "Failed"
        // appears and no activity starts.
        buttons(dialog)[0].performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Failed") == true }
        assertNull(started(activity))

        row(rv, 5).performClick()
        // A second tap builds a new dialog, so the wait is for a different instance rather than
        // just a visible one.
        waitFor { ShadowDialog.getLatestDialog() !== dialog }
        buttons(ShadowDialog.getLatestDialog())[1].performClick()
        // The purchase button starts PurchaseActivity at once, so no wait is needed.
        assertEquals(PurchaseActivity::class.java.name, started(activity)!!.component!!.className)
    }

    @Test
    fun openedTopic_comesBackAsTheContinueRow() {
        TopicsTabs.install(wordsOnDisk = true)
        // a ten-word topic, all on disk, opens
        File(app, "data_root/element_words/basics_words.json")
            .let { it.writeText(ElementWords(ArrayList(ElementWords.fromJson(it).elementWords.take(10))).toJson()) }
        val first = TopicsTabs.launch()
        val rv = list(first)
        waitForTopics(rv, 6)
        row(rv, 4).performClick()
        waitFor { started(first) != null }
        // Opening the topic writes the continue file. The next launch reads it and adds a continue
        // row at position 1, so the list has 7 rows.
        assertTrue(File(app, "data_saved/data_continue_items.json").exists())

        val activity = TopicsTabs.launch()
        val rows = list(activity)
        waitForTopics(rows, 7)
        val continueRow = row(rows, 1)
        assertTrue(texts(continueRow).contains("Cơ bản"))
        continueRow.findViewById<View>(R.id.btnContinue).performClick()
        // The continue button reopens the topic by the identification "basics".
        assertEquals("basics", started(activity)!!.getStringExtra("identification"))
    }
}
