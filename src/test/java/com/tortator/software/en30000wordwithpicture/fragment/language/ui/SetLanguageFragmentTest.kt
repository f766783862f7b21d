/*
 * Walks the app's first start. With the app's data folder wiped, NavigationActivity shows the
 * language setup instead of its tabs. The first test picks the spoken and learned languages from
 * two picker dialogs, waits for the data to be downloaded and unpacked, and presses Continue. The
 * second test points Firebase Storage at an empty folder through FirebaseStorage.DIR_PROPERTY and
 * checks that Continue stays hidden. tearDown clears that property so it does not carry over to
 * later tests.
 */
package com.tortator.software.en30000wordwithpicture.fragment.language.ui

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.storage.FirebaseStorage
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.spinnerdialog.ui.SpinnerDialogFragment
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.time.LocalDate
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SetLanguageFragmentTest {
    private val app = File(Environment.getDataDirectory(), "data/com.tortator.software.en30000wordwithpicture")

    @Before
    fun setUp() {
        // a fresh install: no app files; Picasso's provider, which the device starts with the app
        app.deleteRecursively()
        app.mkdirs()
        // Robolectric does not start content providers on its own. PicassoProvider is set up so
        // Picasso has a context when screens load images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseStorage.DIR_PROPERTY)
    }

    /**
     * Each round advances the looper clock by 100 ms and sleeps 20 ms of real time for background
     * threads, for seconds * 10 rounds. It returns false instead of failing, so a caller can also
     * assert that something never happened.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Picks the row whose text is [text] in the open picker [tag] and presses its button. */
    private fun pick(activity: FragmentActivity, tag: String, text: String) {
        // The picker is found by tag. Its view exists only after the fragment transaction runs, so
        // the looper is idled until then.
        assertTrue(idleUntil(5) { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as SpinnerDialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Under Robolectric the list has no size until it is measured and laid out. 2000 px tall
        // lets the rows be created as children so the one searched for can be found.
        list.measure(0, 0); list.layout(0, 0, 320, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tvSpinnerText).text == text }
        row.performClick()
        // The row click only selects the language; OK confirms it.
        dialog.requireView().findViewById<Button>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstStartPicksLanguagesDownloadsDataAndOpensMainScreen() {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val continueButton = activity.findViewById<Button>(R.id.btnContinue)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnDismiss).visibility)

        // The picker tagged SpinnerDialogFragmentSingle sets the spoken language (vi below);
        // DialogFragmentSingle sets the learned one (fr).
        pick(activity, "SpinnerDialogFragmentSingle", "Vietnamese")
        pick(activity, "DialogFragmentSingle", "French")

        // Continue shows once data_root.zip is downloaded from the sample set and unzipped.
        assertTrue(idleUntil(20) { continueButton.visibility == View.VISIBLE })
        assertTrue(File(app, "data_root/element_words/fruits_words.json").isFile)
        // These files are awaited separately, since Continue can already be visible before they
        // exist.
        assertTrue(idleUntil(10) { File(app, "data_flash_card/${LocalDate.now()}.json").isFile })
        assertTrue(idleUntil(10) { File(app, "app_translator_support/i_speak.json").isFile })

        continueButton.performClick()
        // Learning French stores LEARN_OTHER_LANGUAGES as the study type, and Vietnamese's native
        // name is saved as well.
        assertEquals("vi", AppPreferences.codeLanguageSpeak)
        assertEquals("fr", AppPreferences.codeLanguageLearn)
        assertEquals("LEARN_OTHER_LANGUAGES", AppPreferences.typeOfDataTypeStudy)
        assertEquals("Tiếng Việt", AppPreferences.nativeNameLanguage)
        // Continue finishes this activity and starts a new NavigationActivity; the intent it
        // started builds the next one.
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, next.component?.className)

        // The main screen now opens on its tabs.
        val main = Robolectric.buildActivity(NavigationActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_navigation).visibility)
        assertFalse(main.supportFragmentManager.fragments.any { it is SetLanguageFragment })
    }

    @Test
    fun dataMissingFromStorageKeepsContinueHidden() {
        // A new empty temp folder, so every file the app asks Firebase Storage for is missing.
        System.setProperty(FirebaseStorage.DIR_PROPERTY, Files.createTempDirectory("empty-storage").toString())
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()

        // Every download fails; the setup has made its folders but no data_root, so the user can't go on.
        assertTrue(idleUntil(5) { File(app, "data/image").isDirectory })
        // data_root must not appear within 3 s; idleUntil returns false when it never does.
        assertFalse(idleUntil(3) { File(app, "data_root").exists() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnContinue).visibility)
        assertFalse(File(app, "data/data_root.zip").exists())
    }
}
