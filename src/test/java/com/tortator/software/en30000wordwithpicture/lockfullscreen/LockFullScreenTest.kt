/*
 * Covers lock-screen word cards end to end. The settings switch starts LockScreenService, the
 * service posts a foreground card, screen-off opens LockFullScreenActivity, and a page there can
 * mark a word as known; boot restarts the service only when two flags are on. LockTestData
 * prepares the data folder in a set order: words copies the sample words and extras, firstRun
 * builds data_root as a first start would, and rows fills the lock-screen table from both. Its
 * waitFor idles the main looper between checks for up to 200 tries and returns whether the check
 * passed. The last test uses Model directly against the table.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.squareup.picasso.PicassoProvider
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.fragment.setting.SettingsFragment
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.lockfullscreen.LockTestData.dir
import com.tortator.software.en30000wordwithpicture.lockfullscreen.LockTestData.waitFor
import com.tortator.software.en30000wordwithpicture.lockfullscreen.preferences.ConfigLockFullScreen
import com.tortator.software.en30000wordwithpicture.lockfullscreen.service.LockScreenService
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.activity.LockFullScreenActivity
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.adapter.LockFullScreenAdapter
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenData
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenDbHelper
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.Model
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LockFullScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Picasso's provider, which the device starts with the app
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The ping server URL property is set before any service code reads it.
        System.setProperty("ping.server.url", "http://127.0.0.1:9/posts")
        // Language codes and study type read by the card code are set before every test.
        AppPreferences.codeLanguageLearn = "en-US"
        AppPreferences.codeLanguageSpeak = "vi"
        AppPreferences.typeOfDataTypeStudy = "LEARN_ENGLISH"
    }

    @Test
    fun switchStartsServiceAndScreenOffShowsCardsThatSaveLearned() {
        LockTestData.words(extra = 6)
        LockTestData.firstRun()
        val saved = File(dir, "data_saved/element_words_topic_already_knew.json")
        saved.parentFile!!.mkdirs()
        // The known-words file is deleted so only this test's click can create it.
        saved.delete()
        assertTrue(LockTestData.rows().size >= 12)

        // The settings' notification switch, turned on.
        AppPreferences.isNotification = false
        val settings = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        settings.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment.newInstance()).commitNow()
        settings.findViewById<View>(R.id.swNotification).performClick()
        val start = shadowOf(app).nextStartedService
        assertEquals(LockScreenService::class.java.name, start.component?.className)

        // The service is built from the captured start intent and given start id 1.
        val service = Robolectric.buildService(LockScreenService::class.java, start).create().startCommand(0, 1).get()
        val card = shadowOf(service).lastForegroundNotification
        // the card is one of the table's words, with the one the service has just added
        assertTrue(LockTestData.rows().any { card.extras.getString("android.title")!!.startsWith(it!!) })

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // waitFor { true } idles the looper once, letting the receivers handle the broadcast, then
        // returns.
        waitFor { true }
        val lock = shadowOf(app).nextStartedActivity
        assertEquals(LockFullScreenActivity::class.java.name, lock.component?.className)
        val activity = Robolectric.buildActivity(LockFullScreenActivity::class.java, lock).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPagerLockFullScreen)
        // the random first card, the table's 12 rows, then the topic words the view model loads
        assertTrue(waitFor { pager.adapter!!.itemCount > 13 })
        // ViewPager2's first child is its internal RecyclerView, whose holder at position 0 is the
        // first page.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        val word = page.findViewById<TextView>(R.id.tvWord).text.toString()
        page.findViewById<Button>(R.id.btnAlreadyKnew).performClick()
        // The word must appear as a quoted JSON string in the known-words file.
        assertTrue(waitFor { saved.exists() && saved.readText().contains("\"$word\"") })

        // A start command with the stop action makes the service stop itself.
        service.onStartCommand(Intent(app, LockScreenService::class.java).setAction(
            "com.tortator.software.en30000wordwithpicture.lockfullscreen.service.stop"), 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun cardOfAWordNotOnDiskIsDownloadedAndShown() {
        LockTestData.words(extra = 6)
        LockTestData.firstRun()
        LockTestData.rows()
        // water.json is removed, so the activity must fetch it again; the wait ends when a page's
        // en-GB translation is "water", and the file is then back on disk.
        val water = File(dir, "data_languages/json/water.json").apply { delete() }
        val activity = Robolectric.buildActivity(LockFullScreenActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPagerLockFullScreen)
        val adapter = pager.adapter as LockFullScreenAdapter
        assertTrue(waitFor { (0 until adapter.itemCount).any { (adapter.getItemAtPosition(it) as? LanguageDatasets)?.translate?.get("en-GB") == "water" } })
        assertTrue(water.isFile)

        // the first topic word is page 1 however often it is bound
        val first = (0 until adapter.itemCount).first { adapter.getItemAtPosition(it) is LanguageDatasets }
        // A new holder is bound twice to the same position, and its page label still starts with
        // "1/", so binding again does not shift the count.
        val holder = adapter.createViewHolder(pager.getChildAt(0) as RecyclerView, adapter.getItemViewType(first))
        repeat(2) { adapter.bindViewHolder(holder, first) }
        assertTrue(holder.itemView.findViewById<TextView>(R.id.tvPages).text.startsWith("1/"))
        // this device has no camera: the flash button does nothing
        activity.findViewById<View>(R.id.imbFlashLight).performClick()
    }

    @Test
    fun bootStartsServiceOnlyWhenBothFlagsAreOn() {
        AppPreferences.isNotification = true
        // First case: notification on and boot off starts nothing.
        ConfigLockFullScreen.setLoadOnBootEnabled(false)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { true }
        assertNull(shadowOf(app).nextStartedService)

        // Second case: boot on and notification off starts nothing either.
        ConfigLockFullScreen.setLoadOnBootEnabled(true)
        AppPreferences.isNotification = false
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { true }
        assertNull(shadowOf(app).nextStartedService)

        // Only with both flags on does the broadcast start the service, using the start action.
        AppPreferences.isNotification = true
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { true }
        val start = shadowOf(app).nextStartedService
        assertEquals(LockScreenService::class.java.name, start.component?.className)
        assertEquals("com.tortator.software.en30000wordwithpicture.lockfullscreen.service.start", start.action)
    }

    @Test
    fun tableRowsAreCreatedLoadedAndDeleted() {
        // Rows are written through one Model and read through a new Model with its own helper, so
        // they persist in the database rather than in either object. They return in insertion
        // order, with their array fields intact.
        val model = Model(LockFullScreenDbHelper())
        listOf("apple", "dog").forEach { w ->
            model.createLockFullScreenData(LockFullScreenData().apply {
                word = w; translate = "$w-vi"; examples = arrayOf("An $w.", "A well-known $w."); images = arrayOf("$w-1.png")
            })
        }
        val rows = Model(LockFullScreenDbHelper()).loadAllData()
        assertEquals(listOf("apple", "dog"), rows.map { it.word })
        assertArrayEquals(arrayOf("An apple.", "A well-known apple."), rows[0].examples)
        assertArrayEquals(arrayOf("dog-1.png"), rows[1].images)

        // Deletes by the id that the load gave back.
        model.deleteData(rows[0].id)
        assertEquals(listOf("dog"), model.loadAllData().map { it.word })
    }
}
