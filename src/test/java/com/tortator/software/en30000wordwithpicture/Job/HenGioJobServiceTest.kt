/*
 * Checks that marking words as already known leads the scheduled job service to post a
 * notification that counts them. The test taps btnAlreadyKnew on three flash cards, waits for the
 * saved JSON file to list all three words, confirms job 1 is pending for Hen_Gio_JobService,
 * starts that service by hand with job id 1 and polls notification 1 for its text.
 */
package com.tortator.software.en30000wordwithpicture.Job

import android.app.Application
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.PersistableBundle
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.SampleTopic
import com.tortator.software.en30000wordwithpicture.databinding.ItemFlashcardBinding
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HenGioJobServiceTest {
    @Test
    fun postsTheWordsMarkedLearned() {
        val app: Application = RuntimeEnvironment.getApplication()
        // apple, water and horse marked Learned on the Basics flash cards.
        SampleTopic.install("apple", "banana", "cat", "dog", "book", "water", "orange", "grape", "horse", "bird", "pen", "chair")
        // Opens the flash-card pager over the twelve installed words.
        val pager = SampleTopic.openFlashCards(SampleTopic.open("basics"), 12)
        // Pages 0, 5 and 8 hold apple, water and horse in the install order.
        for (position in listOf(0, 5, 8)) {
            pager.setCurrentItem(position, false)
            // The pager's first child is its inner RecyclerView; the card's view exists only once
            // the holder for that page is bound.
            SampleTopic.waitFor { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) != null }
            ItemFlashcardBinding.bind(SampleTopic.cardView(pager, position)).btnAlreadyKnew.performClick()
        }
        val saved = File(SampleTopic.app, "data_saved/element_words_topic_already_knew.json")
        // Saving happens in the background, so the test waits until the file holds all three
        // words.
        SampleTopic.waitFor { saved.exists() && listOf("apple", "water", "horse").all { saved.readText().contains(it) } }

        // The job the app's start scheduled
        assertEquals(Hen_Gio_JobService::class.java.name, app.getSystemService(JobScheduler::class.java).getPendingJob(1)!!.service.className)
        // Only job id 1 matters here; the other arguments are empty or null.
        val params = JobParameters(Binder(), null, 1, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null)
        Robolectric.buildService(Hen_Gio_JobService::class.java).create().get().onStartJob(params)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var text: String? = null
        // Polls up to 100 times at 50 ms (about 5 s) until the notification text, read from the
        // "android.text" extra, contains "learned".
        repeat(100) { if (text?.contains("learned") != true) { Thread.sleep(50); text = notifications.getNotification(1)?.extras?.getCharSequence("android.text")?.toString() } }
        // 3 is the number of cards tapped above.
        assertEquals("You have learned 3 new words.", text)
    }
}
