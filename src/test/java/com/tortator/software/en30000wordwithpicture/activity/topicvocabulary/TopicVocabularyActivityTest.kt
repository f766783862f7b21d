/*
 * Exercises TopicVocabularyActivity against the sample topics that SampleTopic copies into the
 * app's data folder. Each case installs files, opens a topic and polls the main looper with
 * waitFor until the asynchronous loading shows the expected state. The cases cover the card detail
 * and the Learned mark, both on disk and in the pie chart. They also cover rebinding a card across
 * words missing a picture or a transcription, a rotation, a word file absent at start, and marks
 * that belong to another topic.
 */
package com.tortator.software.en30000wordwithpicture.activity.topicvocabulary

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.databinding.ItemFlashcardBinding
import com.tortator.software.en30000wordwithpicture.fragment.carddetail.CardDetailFragment
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.adapter.CollectionCardAdapter
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.adapter.TopicVocabularyAdapter
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TopicVocabularyActivityTest {

    @Test
    fun topicWordsCardDetailAndLearnedMark() {
        SampleTopic.install("apple", "banana")
        val activity = SampleTopic.open()
        val cards = activity.findViewById<RecyclerView>(R.id.rVCollectionCard)
        // Eleven is the word count of the sample fruits topic; the list fills only after setup, so
        // it is polled rather than read at once.
        SampleTopic.waitFor { cards.adapter!!.itemCount == 11 }
        assertEquals("Fruits", activity.findViewById<TextView>(R.id.tvTitle).text)

        // A word card opens its detail.
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        SampleTopic.waitFor { activity.supportFragmentManager.fragments.any { it is CardDetailFragment } }
        val detail = activity.supportFragmentManager.fragments.first { it is CardDetailFragment }.requireView()
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("apple", text(R.id.tvWord))
        assertEquals("/ˈæp.əl/", text(R.id.tvPronounceUS))
        // The translation is French because SampleTopic.install sets the spoken language to fr.
        assertEquals("pomme", text(R.id.tvTranslate))
        assertEquals("A round fruit with red or green skin.", text(R.id.tvDescription))
        assertTrue(text(R.id.tvExample).contains("She ate an apple."))
        detail.findViewById<android.view.View>(R.id.btnDismiss).performClick()

        // Flash cards: all words, one marked Learned: on disk, and 1/11 of the chart.
        val pager = SampleTopic.openFlashCards(activity, 11)
        ItemFlashcardBinding.bind(SampleTopic.cardView(pager, 0)).btnAlreadyKnew.performClick()
        val saved = File(SampleTopic.app, "data_saved/element_words_topic_already_knew.json")
        val chart = activity.findViewById<PieChart>(R.id.pieChart)
        // All three conditions are awaited: the file exists, it already holds the word, and the
        // chart has redrawn with its raw first entry at 1/11, so the reads below cannot see an
        // earlier state.
        SampleTopic.waitFor { saved.exists() && saved.readText().contains("apple") && chart.data?.dataSet?.getEntryForIndex(0)?.value == 1f / 11 }
        val set = chart.data.dataSet
        // Entries are compared as shares of the chart's total: one learned word of eleven gives
        // 1/11 ≈ 0.091, the middle entry gets none, and the other ten give 10/11 ≈ 0.909.
        assertEquals(1f / 11, set.getEntryForIndex(0).value / chart.data.yValueSum, 0.001f)
        assertEquals(0f, set.getEntryForIndex(1).value, 0.001f)
        assertEquals(10f / 11, set.getEntryForIndex(2).value / chart.data.yValueSum, 0.001f)
    }

    /** French learned: apple has no picture, banana no French transcription; a card recycled from banana to apple. */
    @Test
    fun wordWithoutPictureOrTranscription() {
        SampleTopic.install("apple", "banana")
        AppPreferences.codeLanguageLearn = "fr"
        AppPreferences.typeOfDataTypeStudy = "LEARN_OTHER_LANGUAGES"
        // Both edits act on the installed copies; install copies the source files again with
        // overwrite on, so the next test starts from unchanged files.
        File(SampleTopic.app, "data_languages/json/apple.json").apply { writeText(readText().replace("\"apple.png\"", "")) }
        File(SampleTopic.app, "data_languages/json/banana.json").apply { writeText(readText().replace("\"fr\": \"/ba.nan/\",", "")) }
        val activity = SampleTopic.open()
        val cards = activity.findViewById<RecyclerView>(R.id.rVCollectionCard)
        SampleTopic.waitFor { cards.adapter!!.itemCount == 11 }
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        SampleTopic.waitFor { activity.supportFragmentManager.fragments.any { it is CardDetailFragment } }
        val detail = activity.supportFragmentManager.fragments.first { it is CardDetailFragment }.requireView()
        assertEquals("pomme", detail.findViewById<TextView>(R.id.tvWord).text)
        detail.findViewById<View>(R.id.btnDismiss).performClick()
        val pager = SampleTopic.openFlashCards(activity, 11)
        val adapter = pager.adapter as TopicVocabularyAdapter
        // Finds a word's adapter position by scanning all eleven items, so the test does not
        // depend on card order.
        fun at(word: String) = (0 until 11).first { (adapter.getItemAtPosition(it) as LanguageDatasets).identification == word }
        // A holder built by hand and bound twice reproduces recycling on demand: banana, which
        // lacks a French transcription, is bound first, then apple, whose IPA view must be visible
        // again.
        val holder = adapter.createViewHolder(pager.getChildAt(0) as RecyclerView, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, at("banana"))
        adapter.bindViewHolder(holder, at("apple"))
        assertEquals(View.VISIBLE, ItemFlashcardBinding.bind(holder.itemView).tvIpaUS.visibility)
    }

    /** A rotation keeps the loaded view model: the recreated screen lists each card once. */
    @Test
    fun rotatedScreenListsItsCardsOnce() {
        SampleTopic.install("apple", "banana")
        // A second controller is built from the first activity's intent because recreate is called
        // on a controller.
        val controller = Robolectric.buildActivity(TopicVocabularyActivity::class.java, SampleTopic.open().intent).setup()
        fun cards() = controller.get().findViewById<RecyclerView>(R.id.rVCollectionCard).adapter!!
        SampleTopic.waitFor { cards().itemCount == 11 }
        controller.recreate()
        // waitFor serves as a two-second timed pump here, so any second load started by the
        // recreated screen has time to add cards before the count is read.
        val end = System.currentTimeMillis() + 2000
        SampleTopic.waitFor { System.currentTimeMillis() > end }
        assertEquals(11, cards().itemCount)
    }

    @Test
    fun missingWordFileIsDownloadedAndShown() {
        // Only apple's word file is installed, so banana's must be fetched before the flash cards
        // can reach eleven.
        SampleTopic.install("apple")
        val activity = SampleTopic.open()
        SampleTopic.openFlashCards(activity, 11)
        assertTrue(File(SampleTopic.app, "data_languages/json/banana.json").exists())
        val cards = activity.findViewById<RecyclerView>(R.id.rVCollectionCard).adapter as CollectionCardAdapter
        assertEquals(11, cards.itemCount)
        assertTrue((0 until 11).any { cards.getItemAtPosition(it)!!.cardModel.identification == "banana" })
    }

    @Test
    fun chartCountsOnlyTheTopicsMarks() {
        // Twelve word files are installed, matching the twelve Basics cards awaited below.
        SampleTopic.install("apple", "banana", "cat", "dog", "book", "water", "orange", "grape", "horse", "bird", "pen", "chair")
        // chair, the last of Basics, learned there; Fruits does not list it.
        val basics = SampleTopic.open("basics")
        val pager = SampleTopic.openFlashCards(basics, 12)
        // Jumps to the last card without animation; its holder exists only once the pager lays it
        // out, hence the wait.
        pager.setCurrentItem(11, false)
        SampleTopic.waitFor { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(11) != null }
        ItemFlashcardBinding.bind(SampleTopic.cardView(pager, 11)).btnAlreadyKnew.performClick()
        val saved = File(SampleTopic.app, "data_saved/element_words_topic_already_knew.json")
        SampleTopic.waitFor { saved.exists() && saved.readText().contains("chair") }
        val fruits = SampleTopic.open()
        SampleTopic.openFlashCards(fruits, 11)
        val chart = fruits.findViewById<PieChart>(R.id.pieChart)
        SampleTopic.waitFor { chart.data != null }
        // The Fruits chart ignores the Basics mark: its first entry is 0 and its third holds the
        // whole share, 1.
        assertEquals(0f, chart.data.dataSet.getEntryForIndex(0).value, 0.001f)
        assertEquals(1f, chart.data.dataSet.getEntryForIndex(2).value, 0.001f)
    }
}
