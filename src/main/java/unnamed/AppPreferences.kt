/*
 * Keeps the app's settings in the private "SETTINGS" preferences file: six flags and a language
 * code. Each setting is a property whose getter reads with a fixed default and whose setter queues
 * an asynchronous write. init must be called before any property is touched. Translator reads
 * codeLanguage on every lookup, so a changed language takes effect immediately.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {

    /** Shared Pref  */
    private const val NAME = "SETTINGS"
    private const val MODE = Context.MODE_PRIVATE

    /**
     * Unlike RateApp, this uses kotlin.Pair, because android.util.Pair is not imported here. Each
     * pair is a stored key plus the default returned when that key is absent.
     */
    private val IS_FIRST_RUN_PREF = Pair<String, Boolean>("is_first_run", false)
    /**
     * The key string differs from the property name. Renaming it would make stored choices read
     * back as the default.
     */
    private val IS_RandomVocabularyMode = Pair<String, Boolean>("isRandomTopicMode", false)
    private val IS_SavedVocabularyMode = Pair<String, Boolean>("isSavedVocabularyMode", false)
    private val IS_isDarkMode = Pair<String, Boolean>("isDarkMode", false)
    private val IS_BritishAccentAudio = Pair<String, Boolean>("isBritishAccentAudio", false)
    /**
     * Volume is the only flag that defaults to true, so sound is on until the user turns it off.
     */
    private val IS_Volume = Pair<String, Boolean>("volume", true)
    private val CodeLanguage = Pair<String, String>("codeLanguage", "")


    /**
     * Reading any property before init throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    // call this on app start
    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
    }


    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        // apply does not block the caller, and write errors are not reported back.
        editor.apply()
    }


    var firstRun: Boolean
        get() = preferences.getBoolean(IS_FIRST_RUN_PREF.first, IS_FIRST_RUN_PREF.second)
        set(value) = preferences.edit {
            it.putBoolean(IS_FIRST_RUN_PREF.first, value)
        }

    var isRandomVocabularyMode: Boolean
        get() = preferences.getBoolean(IS_RandomVocabularyMode.first, IS_RandomVocabularyMode.second)
        set(value) = preferences.edit {
            it.putBoolean(IS_RandomVocabularyMode.first, value)
        }

    var isDarkMode: Boolean
        get() = preferences.getBoolean(IS_isDarkMode.first, IS_isDarkMode.second)
        set(value) = preferences.edit {
            it.putBoolean(IS_isDarkMode.first, value)
        }

    var isBritishAccentAudio: Boolean
        get() = preferences.getBoolean(IS_BritishAccentAudio.first, IS_BritishAccentAudio.second)
        set(value) = preferences.edit {
            it.putBoolean(IS_BritishAccentAudio.first, value)
        }

    var isSavedVocabularyMode: Boolean
        get() = preferences.getBoolean(IS_SavedVocabularyMode.first, IS_SavedVocabularyMode.second)
        set(value) = preferences.edit {
            it.putBoolean(IS_SavedVocabularyMode.first, value)
        }

    var isVolume: Boolean
        get() = preferences.getBoolean(IS_Volume.first, IS_Volume.second)
        set(value) = preferences.edit {
            it.putBoolean(IS_Volume.first, value)
        }


    /**
     * Before it is first set it reads the language the user speaks, chosen at the first run
     * ("codeLanguageSpeak" in the same file), else "". Storing null removes the key, so the next
     * read falls back again.
     */
    var codeLanguage: String?
        get() = preferences.getString(CodeLanguage.first, preferences.getString("codeLanguageSpeak", CodeLanguage.second))
        set(value) = preferences.edit {
            it.putString(CodeLanguage.first, value)
        }


}
