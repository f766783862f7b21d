/*
 * Drives the settings screen inside a bare Robolectric activity and checks that each row stores
 * its preference, updates its label, or starts the expected intent, dialog or service command. The
 * fragment is added in the constructor, and JUnit builds a new instance for each test, so every
 * test starts with a fresh resumed screen. The tap helper idles the main looper after each click
 * so work posted by the click runs before the assertions. Before each test the AppCompat delegate
 * list is trimmed to this activity, and after it the activity is destroyed and night mode is
 * reset, so a night-mode change in one test cannot reach activities from another.
 */
package com.tortator.software.en30000wordwithpicture.fragment.setting

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.database.FirebaseDatabase
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.fragment.language.ui.SetLanguageFragment
import com.tortator.software.en30000wordwithpicture.lockfullscreen.preferences.ConfigLockFullScreen
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * setup() takes the activity through create, start and resume during field initialisation, so
     * the views exist before the init block adds the fragment.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get()

    init {
        // commitNow runs the transaction synchronously, so the fragment's views can be found
        // through the activity as soon as construction ends.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SettingsFragment.newInstance(), "SettingsFragment").commitNow()
    }

    // A night-mode change recreates every AppCompat activity in AppCompat's static list; those that
    // earlier test classes left undestroyed would be recreated on a looper that was reset since.
    @Before
    fun forgetEarlierActivities() {
        // The field is private, so it is read by reflection. The collection holds WeakReferences
        // to delegates, and retainAll keeps only the one pointing at this activity's delegate;
        // cleared references return null, which never matches, so they are dropped too.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).retainAll { (it as WeakReference<*>).get() == activity.delegate }
    }

    // None of this test's activities may outlive it.
    @After
    fun tearDown() {
        controller.destroy()
        // rowsStoreAndShowTheirSettings leaves the default at MODE_NIGHT_YES, and that default is
        // static, so it is set back to follow-system here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Clicks the view found by id, then runs everything queued on the main looper, such as
     * handlers and fragment transactions, so the caller sees the settled result.
     */
    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Searches the tree depth-first, checking the view itself before its children in order, and
     * returns the first match or null. This finds dialog content by type when no id is known.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    @Test
    fun rowsStoreAndShowTheirSettings() {
        tap(R.id.swBritishAccent)
        // Turning on the British switch also clears the American flag and unchecks its switch, so
        // the two accent switches act as a pair.
        assertFalse(AppPreferences.isAmericanAccent)
        assertFalse(activity.findViewById<android.widget.Switch>(R.id.swAmericanAccent).isChecked)

        // The stored size is read first so the test does not depend on the default. Two increases
        // and one decrease net +1, for example 16f to 17f, and the label shows Float.toString,
        // "17.0".
        val size = AppPreferences.fontSize
        tap(R.id.ibIncreaseFont)
        tap(R.id.ibIncreaseFont)
        tap(R.id.ibDecrease)
        assertEquals(size + 1f, AppPreferences.fontSize)
        assertEquals((size + 1f).toString(), text(R.id.tvFontSize))

        // The switch applies the mode 200 ms later (which then recreates the host activity).
        tap(R.id.swNightMode)
        var waited = 0
        // Advances the looper clock in 10 ms steps until the preference flips. Because waited++ <
        // 100 ends the loop after about 1 s, a switch that never applies ends in a failed assert
        // rather than a hang.
        while (!AppPreferences.isNightMode && waited++ < 100) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        assertTrue(AppPreferences.isNightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languageRowOpensThePickerAndLinksFireTheirIntents() {
        tap(R.id.llSetLanguage)
        // The picker is placed in the settings' own container, which is checked by its id.
        assertTrue(activity.supportFragmentManager.fragments.any { it is SetLanguageFragment && it.id == R.id.container_settings })

        // Each row is tapped and the next started intent is read straight away, so started[i]
        // belongs to the i-th id. A row that starts nothing leaves a null and fails the checks
        // below.
        val started = listOf(R.id.llStore, R.id.llAbout, R.id.llPrivacyPolicy, R.id.llTermOfUse, R.id.llFeedBack, R.id.llShare, R.id.llInAppPurchase)
            .map { tap(it); shadowOf(activity).nextStartedActivity }
        assertEquals(
            listOf(
                "https://play.google.com/store/apps/details?id=com.tortator.software.en30000wordwithpicture",
                "https://vocab-app.example/",
                "https://vocab-app.example/privacy-policy/",
                "https://vocab-app.example/terms-and-conditions/"
            ),
            started.take(4).map { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString }
        )
        assertEquals(Intent.ACTION_SENDTO, started[4].action)
        assertEquals("mailto", started[4].data?.scheme)
        // The share row starts a chooser, and the share text sits in the intent it wraps under
        // EXTRA_INTENT.
        val shared = started[5].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER, started[5].action)
        assertEquals("Hey Check out this Great app:", shared.getStringExtra(Intent.EXTRA_TEXT))
        // The purchase row names PurchaseActivity by its component.
        assertEquals(PurchaseActivity::class.java.name, started[6].component?.className)
    }

    // Dialog buttons answer through the main looper.
    private fun AlertDialog.confirm() {
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Taps the rate row, gives the stars and confirms; returns the dialog that follows.
    private fun rate(stars: Float): AlertDialog {
        tap(R.id.llRate)
        // getLatestDialog returns the most recently shown dialog. The stars are set on its
        // RatingBar, found by type in the window's views.
        val rating = ShadowDialog.getLatestDialog() as AlertDialog
        rating.window!!.decorView.find(RatingBar::class.java)!!.rating = stars
        rating.confirm()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun ratingAtThresholdOpensStoreAndLowerRatingSendsFeedbackToTheDatabase() {
        // At 3.5 stars the follow-up dialog's positive button opens the store listing and marks
        // the app as rated.
        rate(3.5f).confirm()
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
        assertTrue(AppPreferences.isAlreadyRateApp)

        // createTempFile and delete give a unique path with no file on it, so the wait below can
        // tell when the database has written there.
        val database = File.createTempFile("database", ".json").apply { delete() }
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, database.path)
        // The property and file are removed even when an assertion fails, so later tests start
        // without them.
        try {
            // two phones of the same model each keep their feedback
            listOf("first" to "More pictures please", "second" to "Bigger letters").forEach { (id, text) ->
                Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, id)
                // At 3 stars the follow-up dialog is a feedback form with an EditText.
                val feedback = rate(3f)
                feedback.window!!.decorView.find(EditText::class.java)!!.setText(text)
                feedback.confirm()
                var waited = 0
                // The write happens off the main thread, so this loop sleeps for real time, up to
                // 100 tries of 100 ms, until the file contains this entry's text.
                while (!(database.isFile && database.readText().contains(text)) && waited++ < 100) {
                    Thread.sleep(100)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
            assertTrue(database.readText().contains("user_feedback"))
            // The first entry is still present after the second write, so the second submission
            // did not replace it.
            assertTrue(database.readText().contains("More pictures please"))
        } finally {
            System.clearProperty(FirebaseDatabase.FILE_PROPERTY)
            database.delete()
        }
    }

    @Test
    fun lockScreenSwitchStartsAndStopsTheServices() {
        val app = shadowOf(activity.application)
        // generateSequence drains the queue of started services and stops at the first null. Each
        // entry is shortened to the last segments of its class name and action; for example, the
        // class LockScreenService with an action ending in "stop" becomes "LockScreenService
        // stop".
        fun started() = generateSequence { app.nextStartedService }
            .map { it.component!!.className.substringAfterLast('.') + " " + it.action!!.substringAfterLast('.') }.toList()
        // The switch starts on, so the first tap turns it off: three services are told to stop and
        // both flags clear. The second tap starts only two services; NotificationService is not
        // among them.
        tap(R.id.swNotification)
        assertFalse(AppPreferences.isNotification)
        assertFalse(ConfigLockFullScreen.loadOnBootEnabled)
        assertEquals(listOf("LockScreenService stop", "MyForegroundService stop", "NotificationService stop"), started())

        tap(R.id.swNotification)
        assertTrue(AppPreferences.isNotification)
        assertTrue(ConfigLockFullScreen.loadOnBootEnabled)
        assertEquals(listOf("LockScreenService start", "MyForegroundService start"), started())
    }
}
