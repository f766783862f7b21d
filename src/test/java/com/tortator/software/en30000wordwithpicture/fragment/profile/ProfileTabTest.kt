/*
 * Checks the profile tab of NavigationActivity against files written under the app's data
 * directory. Topic word lists feed the known and should-learn counts, vocabulary_review files feed
 * the bar chart, and progress_datetime files feed the daily pies and the study timer. setUp clears
 * the review and progress folders and the continue item, so each test counts only the files it
 * writes. openProfile builds the activity, switches to the profile tab and waits for its pager;
 * two tests destroy the controller it returns at the end.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile

import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.SampleTopic
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.fragment.setting.SettingsFragment
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import org.junit.Assert.assertEquals
import com.tortator.software.en30000wordwithpicture.fragment.profile.progress.model.DateTimeProcess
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
class ProfileTabTest {
    private val app = File(Environment.getDataDirectory(), "data/com.tortator.software.en30000wordwithpicture")
    private val today = LocalDate.now()
    /**
     * Today's progress file; the timer saves its seconds into it.
     */
    private val todayFile get() = File(app, "progress_datetime/$today.json")

    @Before
    fun setUp() {
        AppPreferences.firstRun = true
        // Deleted and recreated, so no day files left by other tests add bars or pies.
        listOf("progress_datetime", "vocabulary_review").forEach { File(app, it).deleteRecursively(); File(app, it).mkdirs() }
        File(app, "data_saved/data_continue_items.json").delete()
    }

    /**
     * Polls like the flash card tests do: up to 150 rounds of a 20 ms sleep and 100 ms of looper
     * time, then the test fails.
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
     * Writes the seconds studied on date in the shape DateTimeProcess reads. A Float in the
     * template prints with a decimal, so 600f is written as 600.0.
     */
    private fun progress(date: LocalDate, seconds: Float) = File(app, "progress_datetime/$date.json")
        .writeText("""{"timerDate":{"timer":$seconds,"date":"$date"}}""")

    private fun openProfile() = Robolectric.buildActivity(NavigationActivity::class.java).setup().also {
        it.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_profile
        waitFor { it.get().findViewById<ViewPager2>(R.id.tabs_viewpager) != null }
    }

    @Test
    fun countsReviewChartAndWeekPies() {
        val storage = File("stubs/firebase-storage")
        // The fruits topic files are copied so the continue item written next names files that
        // exist.
        listOf("data_root/element_words/fruits_words.json", "data_root/element_configuration_topics/fruits_configuration.json")
            .forEach { File(storage, it).copyTo(File(app, it), overwrite = true) }
        File(app, "data_saved/data_continue_items.json").writeText(
            """{"completedPercentage":0,"elementConfigurationTopics":"fruits_configuration.json","elementWords":"fruits_words.json",""" +
                """"identification":"fruits","image":"fruits.png","title":"Fruits","titleTranslate":"Fruits","wordCount":2}""")
        // Two known words and one word to learn give the 2 and 1 checked below.
        File(app, "data_saved/element_words_topic_already_knew.json").writeText(
            """{"elementWords":[{"word":"apple","fileName":"apple.json"},{"word":"cat","fileName":"cat.json"}]}""")
        File(app, "data_saved/element_words_topic_should_learn.json").writeText(
            """{"elementWords":[{"word":"banana","fileName":"banana.json"}]}""")
        // Written out of date order (3, 1 and 2 days ago), so the chart must sort by date: 5, 2,
        // 7.
        for ((n, count) in listOf(3 to 5, 1 to 7, 2 to 2)) File(app, "vocabulary_review/${today.minusDays(n.toLong())}.json")
            .writeText("""{"date":"${today.minusDays(n.toLong())}","elementWordsCount":$count}""")
        // 600 s two days ago and 150 s yesterday give the two daily pies.
        progress(today.minusDays(2), 600f)
        progress(today.minusDays(1), 150f)

        val controller = openProfile()
        val activity = controller.get()
        waitFor { activity.findViewById<TextView>(R.id.tvValueAlreadyKnew).text == "2" }
        assertEquals("1", activity.findViewById<TextView>(R.id.tvValueShouldLearn).text)

        // One bar per reviewed day, in date order.
        val bars = activity.findViewById<BarChart>(R.id.chartBar).data.getDataSetByIndex(0)
        assertEquals(listOf(5f, 2f, 7f), bars.values.map { it.y })
        // The label at x = 0 is the oldest reviewed date.
        assertEquals(today.minusDays(3).toString(), activity.findViewById<BarChart>(R.id.chartBar).xAxis.valueFormatter.getAxisLabel(0f, null))

        // "Daily": one pie per day of seconds studied out of 600.
        activity.findViewById<ViewPager2>(R.id.tabs_viewpager).currentItem = 1
        lateinit var days: RecyclerView
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView)?.also { days = it }?.findViewHolderForAdapterPosition(1) != null }
        // Two days have progress files; today has none.
        assertEquals(2, days.adapter!!.itemCount)
        val day = days.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(today.minusDays(1).toString(), day.findViewById<TextView>(R.id.tvDateTime).text)
        // Entry 0 is the share studied as a percentage: 150 / 600 × 100 = 25.
        assertEquals(25f, day.findViewById<PieChart>(R.id.pieChart).data.dataSet.getEntryForIndex(0).value, 0.001f)

        // Back from another tab, the counts are the same.
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        nav.selectedItemId = R.id.navigation_flash_cards
        nav.selectedItemId = R.id.navigation_profile
        // Fixed rounds of looper time, not waitFor: the value checked matches the one before the
        // switch, so a wait on it would pass at once.
        repeat(20) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        assertEquals("2", activity.findViewById<TextView>(R.id.tvValueAlreadyKnew).text)

        // Upgrade opens the purchase screen; the settings button opens the settings.
        activity.findViewById<android.view.View>(R.id.rlUpgrade).performClick()
        // nextStartedActivity gives the intent from the upgrade click without running
        // PurchaseActivity.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.imbSettings).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is SettingsFragment } }
        controller.destroy()
    }

    /** The word cards a topic's flash cards show make today's bar of the review chart, each word once. */
    @Test
    fun reviewChartFedByTopicCards() {
        SampleTopic.install("apple", "banana")
        val pager = SampleTopic.openFlashCards(SampleTopic.open(), 11)
        // Pages visited in order 1, 2, 0, 1 show three different cards, one of them twice. Today's
        // bar must therefore be 3.
        for (page in listOf(1, 2, 0, 1)) pager.currentItem = page
        val chart = openProfile().get().findViewById<BarChart>(R.id.chartBar)
        // A single bar, because today is the only date with a review file in this test.
        assertEquals(listOf(3f), chart.data.getDataSetByIndex(0).values.map { it.y })
        assertEquals(today.toString(), chart.xAxis.valueFormatter.getAxisLabel(0f, null))
    }

    /** Today's tab runs the timer from today's saved seconds, saves it and shows h:m:s. */
    @Test
    fun timerRunsSavesAndShowsHours() {
        // 3599 s saved for today. One tick of the timer takes it to 3600 s, shown as 01:00:00.
        progress(today, 3599f)
        val controller = openProfile()
        val timer = controller.get().findViewById<TextView>(R.id.timer)
        waitFor { timer.text == "01:00:00" }
        // The running timer is saved back into today's file, which is read here through
        // DateTimeProcess.fromJson.
        assertEquals(3600f, DateTimeProcess.fromJson(todayFile).timerDate.timer)
        controller.destroy()
    }
}
