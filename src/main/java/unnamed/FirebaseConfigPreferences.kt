/*
 * Holds remote-config flags and counters in one private SharedPreferences file, shared by the
 * whole process. Each setting is a key paired with its default value. Each getter reads its key
 * and falls back to that default, and each setter writes through the local edit helper. init must
 * run with a Context before any property is used, or the lateinit field throws.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

object FirebaseConfigPreferences {
    private const val NAME = "FIREBASECONFIGPREFERENCESSETTINGS"
    private const val MODE = Context.MODE_PRIVATE
    /**
     * Stays unset until init runs, so any getter or setter called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * first is the stored key and second is the value returned while the key has never been
     * written.
     */
    private val IS_FirebaseRemoteConfigAlreadyLaunchedOnce = "isFirebaseRemoteConfigAlreadyLaunchedOnce" to false
    /**
     * The only boolean that defaults to true, so content counts as locked until a false is stored.
     */
    private val IS_ContentLocked = "isContentLocked" to true
    private val IS_RandomTopic = "isRandomTopic" to false
    private val IS_TopicContentLocked = "isTopicContentLocked" to false
    private val IS_AdOnLockScreen = "isAdOnLockScreen" to false
    private val ADLimitsPerPage = "adLimitsPerPage" to 15
    private val AdTimerShowAd = "adTimerShowAd" to 45
    private val IndexPathRowTopicContentLocked = "indexPathRowTopicContentLocked" to 4
    private val IndexPathRowGeneralContentLocked = "indexPathRowGeneralContentLocked" to 1

    /**
     * Calling init again replaces the handle with the same named file, so earlier values stay
     * readable.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
    }

    /**
     * Reads the already-launched key, which stays false until something writes to it.
     */
    var firstRun: Boolean
        // getter
        get() = preferences.getBoolean(
            IS_FirebaseRemoteConfigAlreadyLaunchedOnce.first,
            IS_FirebaseRemoteConfigAlreadyLaunchedOnce.second
        )
        // setter
        set(value) = preferences.edit {
            it.putBoolean(IS_FirebaseRemoteConfigAlreadyLaunchedOnce.first, value)
        }

    var isContentLocked: Boolean
        // getter
        get() = preferences.getBoolean(IS_ContentLocked.first, IS_ContentLocked.second)
        // setter
        set(value) = preferences.edit {
            it.putBoolean(IS_ContentLocked.first, value)
        }

    var isTopicContentLocked: Boolean
        // getter
        get() = preferences.getBoolean(IS_TopicContentLocked.first, IS_TopicContentLocked.second)
        // setter
        set(value) = preferences.edit {
            it.putBoolean(IS_TopicContentLocked.first, value)
        }

    var isAdOnLockScreen: Boolean
        // getter
        get() = preferences.getBoolean(IS_AdOnLockScreen.first, IS_AdOnLockScreen.second)
        // setter
        set(value) = preferences.edit {
            it.putBoolean(IS_AdOnLockScreen.first, value)
        }

    /**
     * Returns 15 until a value is stored, and any Int is accepted without range checks.
     */
    var adLimitsPerPage: Int
        // getter
        get() = preferences.getInt(ADLimitsPerPage.first, ADLimitsPerPage.second)
        // setter
        set(value) = preferences.edit {
            it.putInt(ADLimitsPerPage.first, value)
        }

    var adTimerShowAd: Int
        // getter
        get() = preferences.getInt(AdTimerShowAd.first, AdTimerShowAd.second)
        // setter
        set(value) = preferences.edit {
            it.putInt(AdTimerShowAd.first, value)
        }

    /**
     * Defaults to 4, while the general row below defaults to 1.
     */
    var indexPathRowTopicContentLocked: Int
        // getter
        get() = preferences.getInt(
            IndexPathRowTopicContentLocked.first,
            IndexPathRowTopicContentLocked.second
        )
        // setter
        set(value) = preferences.edit {
            it.putInt(IndexPathRowTopicContentLocked.first, value)
        }

    var indexPathRowGeneralContentLocked: Int
        // getter
        get() = preferences.getInt(
            IndexPathRowGeneralContentLocked.first,
            IndexPathRowGeneralContentLocked.second
        )
        // setter
        set(value) = preferences.edit {
            it.putInt(IndexPathRowGeneralContentLocked.first, value)
        }

    var isRandomTopic: Boolean
        // getter
        get() = preferences.getBoolean(IS_RandomTopic.first, IS_RandomTopic.second)
        // setter
        set(value) = preferences.edit {
            it.putBoolean(IS_RandomTopic.first, value)
        }

    // Помощник
    private inline fun SharedPreferences.edit(action: (SharedPreferences.Editor) -> Unit) {
        // This no-argument call resolves to the SharedPreferences member, because a member wins
        // over this extension of the same name.
        val editor = edit()
        action(editor)
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no success or failure.
        editor.apply()
    }
}
