/*
 * Exercises the flash card tab of NavigationActivity against real files in the app's data
 * directory. setUp writes sample day files named by date. Each test opens the tab, or builds the
 * view model directly, and polls until the background load has reached the pager, chart or view
 * model state it checks. The shared waitFor helper alternates real sleeps with advancing the main
 * looper's clock, because loading runs off the main thread and posts its results back. The
 * languages and study type are set in AppPreferences before every test, before any screen reads
 * them.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.databinding.ItemFlashcardBinding
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.ui.HolderDictionaryFragment
import com.tortator.software.en30000wordwithpicture.fragment.flashcard.adapter.FlashCardAdapter
import com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel.FlashCardViewModel
import com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel.LoadingStateFlashCard
import com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.ui.KnowledgeMapFragment
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FlashCardTabTest {
    /**
     * Robolectric's data directory joined with the package name. Every file the app reads or
     * writes in these tests sits under it.
     */
    private val app = File(Environment.getDataDirectory(), "data/com.tortator.software.en30000wordwithpicture")
    /**
     * Taken once per test instance, so the file names written in setUp and the dates expected in
     * the asserts agree.
     */
    private val today = LocalDate.now()

    /** The sample day lists dated as the build dates them (day-N is N days ago), plus a future day. */
    @Before
    fun setUp() {
        AppPreferences.codeLanguageLearn = "en-US"
        AppPreferences.codeLanguageSpeak = "fr"
        AppPreferences.typeOfDataTypeStudy = "LEARN_ENGLISH"
        AppPreferences.firstRun = true
        unnamed.AppPreferences.isVolume = false
        // Old day files are removed first, so only the four files written below exist. The
        // knowledge map's count of 3 depends on this.
        File(app, "data_flash_card").deleteRecursively()
        // The three saved word lists are deleted, so the already-knew file checked in the first
        // test starts absent and no word counts as known.
        listOf("already_knew", "should_learn", "learning").forEach { File(app, "data_saved/element_words_$it.json").delete() }
        // mkdirs does nothing for a folder that exists; this only makes sure every folder the app
        // writes into is there.
        listOf("data_saved", "data_languages/json", "data/image", "data/audio").forEach { File(app, it).mkdirs() }
        // The day-N sample goes to the file dated N days before today; for example, day-1 gets
        // yesterday's date. copyTo without overwrite throws if the target exists, which is why the
        // folder was cleared first.
        for (n in 0..2) day(n).copyTo(File(app, "data_flash_card/${today.minusDays(n.toLong())}.json"))
        // A file dated tomorrow, holding day-2's words, checks that future days are left out: the
        // knowledge map expects 3 rows, not 4.
        day(2).copyTo(File(app, "data_flash_card/${today.plusDays(1)}.json"))
    }

    private fun day(n: Int) = File("stubs/firebase-storage/data_flash_card/day-$n.json")

    /**
     * Up to 150 rounds, each a 20 ms real sleep plus 100 ms of looper time, before the test fails.
     * That is about 3 s of real time and 15 s of main-thread clock. The condition is checked
     * before the first sleep, so a condition that is already met returns at once.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        fail("condition not met in time")
    }

    /**
     * Reads the words from the adapter rather than from the views, so pages not yet laid out still
     * count. Sorting makes the comparison independent of card order.
     */
    private fun words(pager: ViewPager2) = (pager.adapter as FlashCardAdapter).let { a ->
        (0 until a.itemCount).map { (a.getItemAtPosition(it) as LanguageDatasets).identification }.sorted()
    }

    @Test
    fun todaysCardsLearnedMarkAndKnowledgeMap() {
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // exists before its item is selected.
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_flash_cards
        lateinit var pager: ViewPager2
        // Four items, because today's file, a copy of day-0, holds apple, banana, cat and dog.
        waitFor { activity.findViewById<ViewPager2>(R.id.viewPagerFlashCard)?.also { pager = it }?.adapter?.itemCount == 4 }
        assertEquals(listOf("apple", "banana", "cat", "dog"), words(pager))
        assertEquals(today.toString(), activity.findViewById<TextView>(R.id.tvDateTime).text)

        // Learned on the first card: saved, and a quarter of today's chart.
        val cards = pager.getChildAt(0) as RecyclerView
        waitFor { cards.findViewHolderForAdapterPosition(0) != null }
        val card = ItemFlashcardBinding.bind(cards.findViewHolderForAdapterPosition(0)!!.itemView)
        val word = card.tvWord.text.toString()
        card.btnAlreadyKnew.performClick()
        val saved = File(app, "data_saved/element_words_already_knew.json")
        val chart = activity.findViewById<PieChart>(R.id.pieChart)
        // One known word out of four gives 0.25 as the first chart entry. The word is saved under
        // its file name, for example apple.json. Both the file and the chart are waited on, since
        // they are written separately.
        waitFor { saved.exists() && saved.readText().contains("\"$word.json\"") && chart.data?.dataSet?.getEntryForIndex(0)?.value == 0.25f }
        // Entry 2 holds the words not yet marked: 3 of 4, so 0.75.
        assertEquals(0.75f, chart.data.dataSet.getEntryForIndex(2).value, 0.001f)

        // Search opens the word in the dictionary.
        card.tvSearch.performClick()
        // isResumed, not just presence, so the dictionary fragment has actually come up after its
        // transaction ran.
        waitFor { activity.supportFragmentManager.fragments.any { it is HolderDictionaryFragment && it.isResumed } }

        // The knowledge map: one row per day up to today, newest first; a tap loads that day.
        activity.findViewById<android.view.View>(R.id.imgReviewKnowledgeMap).performClick()
        lateinit var rows: RecyclerView
        // Three rows: today, yesterday and two days ago. Tomorrow's file is not counted.
        waitFor { activity.findViewById<RecyclerView>(R.id.rvKnowledgeMap)?.also { rows = it }?.adapter?.itemCount == 3 }
        waitFor { rows.findViewHolderForAdapterPosition(1) != null }
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        // Row 1 is yesterday because rows run newest first. Row 0, today, shows the 25% from the
        // click above.
        assertEquals(today.minusDays(1).toString(), row.findViewById<TextView>(R.id.tvDateTime).text)
        assertEquals("25%", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvKnewCount).text)
        // Tapping a past day reloads the pager with that day's file; day-1 holds book, orange and
        // water. It also sets the date label and removes the map fragment.
        row.performClick()
        waitFor { words(pager) == listOf("book", "orange", "water") }
        waitFor { activity.findViewById<TextView>(R.id.tvDateTime).text == today.minusDays(1).toString() }
        assertFalse(activity.supportFragmentManager.fragments.any { it is KnowledgeMapFragment })
    }

    /** French learned: a card bound to banana (no French transcription), then to apple, shows apple's. */
    @Test
    fun recycledCardShowsTranscription() {
        // French as the learned language, with the matching study type, so the cards read
        // transcriptions from the per-word files under data_languages/json.
        AppPreferences.codeLanguageLearn = "fr"
        AppPreferences.typeOfDataTypeStudy = "LEARN_OTHER_LANGUAGES"
        val sample = File("stubs/firebase-storage/data_languages/json")
        // overwrite = true, because these copies are left in place between tests.
        listOf("apple", "banana").forEach { File(sample, "$it.json").copyTo(File(app, "data_languages/json/$it.json"), overwrite = true) }
        val banana = File(app, "data_languages/json/banana.json")
        // Drops the fr entry from banana's copy, giving a word with no French transcription. The
        // string must match the sample file exactly, or replace leaves the text unchanged and the
        // case is no longer covered.
        banana.writeText(banana.readText().replace("\"fr\": \"/ba.nan/\",", ""))
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_flash_cards
        lateinit var pager: ViewPager2
        waitFor { activity.findViewById<ViewPager2>(R.id.viewPagerFlashCard)?.also { pager = it }?.adapter?.itemCount == 4 }
        val adapter = pager.adapter as FlashCardAdapter
        fun at(word: String) = (0 until 4).first { (adapter.getItemAtPosition(it) as LanguageDatasets).identification == word }
        // A holder is created by hand so the same one can be bound twice in a row, as RecyclerView
        // does when it reuses a view.
        val holder = adapter.createViewHolder(pager.getChildAt(0) as RecyclerView, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, at("banana"))
        adapter.bindViewHolder(holder, at("apple"))
        // Binding banana hid the transcription field; binding apple to the same holder must make
        // it visible again.
        assertEquals(View.VISIBLE, ItemFlashcardBinding.bind(holder.itemView).tvIpaUS.visibility)
        // Restores banana's full sample copy for later tests.
        File(sample, "banana.json").copyTo(banana, overwrite = true)
    }

    /** Leaving the tab and coming back shows today's cards again. */
    @Test
    fun comingBackToTheTab() {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Three round trips from the profile tab and back. Each must end on today's four words and
        // today's date.
        repeat(3) {
            nav.selectedItemId = R.id.navigation_profile
            nav.selectedItemId = R.id.navigation_flash_cards
            // The main thread's turns far apart, as on a busy phone: the states posted meanwhile meet.
            repeat(10) { Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle() }
            lateinit var pager: ViewPager2
            // isShown also requires that the pager found is visible, not only attached, before its
            // items are read.
            waitFor { activity.findViewById<ViewPager2>(R.id.viewPagerFlashCard)?.also { pager = it }?.isShown == true && pager.adapter?.itemCount == 4 }
            assertEquals(listOf("apple", "banana", "cat", "dog"), words(pager))
            assertEquals(today.toString(), activity.findViewById<TextView>(R.id.tvDateTime).text)
        }
    }

    /** Today's list is today's file; the chart counts only today's words, as shares of one. */
    @Test
    fun currentDayListAndChartShares() {
        File(app, "data_saved/element_words_already_knew.json").writeText(
            """{"elementWords":[{"word":"cat","fileName":"cat.json"},{"word":"book","fileName":"book.json"}]}""")
        File(app, "data_saved/element_words_should_learn.json").writeText(
            """{"elementWords":[{"word":"dog","fileName":"dog.json"}]}""")
        // The view model is built without a fragment, so only its loading and counting are tested.
        val model = FlashCardViewModel()
        model.setupModel()
        // setupModel ends in END_SETUP_MODEL, after which fileNameCurrentDay names today's file.
        // setupModelDateTime takes that file, so it must run after this wait.
        waitFor { model.loadingState.value == LoadingStateFlashCard.END_SETUP_MODEL }
        assertEquals("$today.json", model.fileNameCurrentDay.name)
        model.setupModelDateTime(model.fileNameCurrentDay)
        waitFor { model.loadingState.value == LoadingStateFlashCard.CHART_LOADED }
        // The shares are counts over today's 4 words. cat is known, giving 1/4 = 0.25. dog is to
        // be learned, giving 0.25. apple and banana are unknown, giving 0.5. book is in the known
        // list but not in today's file, so it is not counted.
        assertEquals(4, model.totalElementWordCount)
        assertEquals(0.25f, model.streamValueAlreadyKnew.value!!, 0.001f)
        assertEquals(0.25f, model.streamValueShouldLearn.value!!, 0.001f)
        assertEquals(0.5f, model.streamValueUnKnown.value!!, 0.001f)
    }
}
