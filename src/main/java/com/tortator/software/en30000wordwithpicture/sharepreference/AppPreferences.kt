/*
 * Keeps the app's settings in one private SharedPreferences file named "SETTINGS", exposed as
 * typed properties on a singleton. init must run with a Context before any property is touched,
 * because every getter and setter goes through the lateinit preferences field. Each setting is a
 * Pair of storage key and default value: getters pass both to the matching typed get call, and
 * setters write the key through the private edit helper. Nothing is cached here, so every read
 * goes to SharedPreferences.
 */
package com.tortator.software.en30000wordwithpicture.sharepreference

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {
    private const val NAME = "SETTINGS"
    private const val MODE = Context.MODE_PRIVATE
    /**
     * Reading or writing any property before init throws UninitializedPropertyAccessException,
     * since this field is only assigned in init.
     */
    private lateinit var preferences: SharedPreferences
    /**
     * Each call replaces the stored instance; calls with the same name and mode open the same
     * underlying file, so repeated init does not lose saved values.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
    }

    /**
     * In each Pair, first is the key and second is the value a getter returns when that key has
     * never been written, for example false for firstRun on a fresh install.
     */
    private val IS_FIRST_RUN_PREF =
        Pair("is_first_run", false)
    /**
     * The null defaults make the matching String? getters return null until something is stored.
     */
    private val CODE_LANGUAGE_LEARN = Pair(
        "codeLanguageLearn", null
    )
    private val CODE_LANGUAGE_SPEAK = Pair(
        "codeLanguageSpeak", null
    )
    private val NATIVE_NAME_LANGUAGE = Pair(
        "native_name_language", null
    )

    private val IS_NIGHT_MODEL = Pair("is_night_model", false)
    private val IS_NOTIFICATION = Pair("is_notification", true)
    private val TIME_NOTIFICATION = Pair("time_notification", null)
    /**
     * Float keys must be read with getFloat; SharedPreferences throws ClassCastException if a key
     * holds a value of a different type than the getter asks for.
     */
    private val FONT_SIZE = Pair("font_size", 30f)

    private val IS_AMERICAN_ACCENT = Pair("is_american_accent", true)
    private val TYPE_OF_DATA_TYPE_STUDY = Pair("data_type", null)
    private val BACKGROUND_MUSIC = Pair("BACKGROUND_MUSIC", 30f)
    private val SOUND_EFFECT = Pair("SOUND_EFFECT", 80f)
    private val FONT_ID_BOOK = Pair("FONT_ID_BOOK", 0)
    private val LANGUAGE_MODE_VOICE_ID_BOOK = Pair("LANGUAGE_MODE_VOICE_ID_BOOK", 0)
    private val LANGUAGE_MODE_TEXT_TO_SPEEECH_VOICE_ID_BOOK =
        Pair("LANGUAGE_MODE_TEXT_TO_SPEEECH_VOICE_ID_BOOK", 0)
    /**
     * An unset speaking rate reads as 2.
     */
    private val SPEAKING_RATE_ID_BOOK =
        Pair("SPEAKING_RATE_ID_BOOK", 2)
    private val DARK_MODE_ID_BOOK = Pair("DARK_MODE_ID_BOOK", false)
    private val CHECK_GOOGLE_TRANSLATE_CONTAIN_LANGUAGE_CODE =
        Pair("CHECK_GOOGLE_TRANSLATE_CONTAIN_LANGUAGE_CODE", false)

    private val IS_RATE_APP_PLAY_STORE =
        Pair("is_already_rate_app", false)
    /**
     * Opens an editor, runs the block on it, then calls apply, which updates the in-memory values
     * at once and writes to disk in the background, so a getter called right after a setter
     * already sees the new value.
     */
    private inline fun SharedPreferences.edit(operation: SharedPreferences.Editor.() -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    /**
     * Returns false until true or false is written, so callers cannot tell an unset flag from an
     * explicit false.
     */
    var firstRun: Boolean
        get() = preferences.getBoolean(IS_FIRST_RUN_PREF.first, IS_FIRST_RUN_PREF.second)
        set(value) = preferences.edit {
            putBoolean(IS_FIRST_RUN_PREF.first, value)
        }
    var isAlreadyRateApp:Boolean
        get() = preferences.getBoolean(IS_RATE_APP_PLAY_STORE.first, IS_RATE_APP_PLAY_STORE.second)
        set(value) {
            preferences.edit {
                putBoolean(IS_RATE_APP_PLAY_STORE.first, value)
            }
        }

    /**
     * Passing null to putString removes the key in SharedPreferences, so setting null makes the
     * getter fall back to the null default again.
     */
    var codeLanguageLearn: String?
        get() = preferences.getString(
            CODE_LANGUAGE_LEARN.first,
            CODE_LANGUAGE_LEARN.second
        )
        set(codeLanguageLearn) = preferences.edit {
            putString(
                CODE_LANGUAGE_LEARN.first,
                codeLanguageLearn
            )
        }
    var codeLanguageSpeak: String?
        get() = preferences.getString(
            CODE_LANGUAGE_SPEAK.first,
            CODE_LANGUAGE_SPEAK.second
        )
        set(codeLanguageSpeak) = preferences.edit {
            putString(
                CODE_LANGUAGE_SPEAK.first,
                codeLanguageSpeak
            )
        }

    /**
     * Like the two language codes above, this is a nullable string that reads as null when unset
     * or cleared.
     */
    var nativeNameLanguage: String?
        get() = preferences.getString(
            NATIVE_NAME_LANGUAGE.first,
            NATIVE_NAME_LANGUAGE.second
        )
        set(value) {
            preferences.edit { putString(NATIVE_NAME_LANGUAGE.first, value) }

        }
    var isNightMode: Boolean
        get() = preferences.getBoolean(IS_NIGHT_MODEL.first, IS_NIGHT_MODEL.second)
        set(value) {
            preferences.edit { putBoolean(IS_NIGHT_MODEL.first, value) }

        }
    var isNotification: Boolean
        get() = preferences.getBoolean(IS_NOTIFICATION.first, IS_NOTIFICATION.second)
        set(value) {
            preferences.edit { putBoolean(IS_NOTIFICATION.first, value) }

        }
    /**
     * Stored as a plain string with no format check; whatever text is written is returned
     * unchanged.
     */
    var timeNotification: String?
        get() = preferences.getString(TIME_NOTIFICATION.first, TIME_NOTIFICATION.second)
        set(value) {
            preferences.edit { putString(TIME_NOTIFICATION.first, value) }
        }

    var fontSize: Float
        get() = preferences.getFloat(FONT_SIZE.first, FONT_SIZE.second)
        set(value) {
            preferences.edit { putFloat(FONT_SIZE.first, value) }
        }
    var isAmericanAccent: Boolean
        get() = preferences.getBoolean(IS_AMERICAN_ACCENT.first, IS_AMERICAN_ACCENT.second)
        set(value) {
            preferences.edit { putBoolean(IS_AMERICAN_ACCENT.first, value) }
        }
    var fontIdBook: Int
        get() = preferences.getInt(FONT_ID_BOOK.first, FONT_ID_BOOK.second)
        set(value) {
            preferences.edit { putInt(FONT_ID_BOOK.first, value) }
        }
    /**
     * The getter and setter both use the LANGUAGE_MODE_VOICE_ID_BOOK key, which differs from the
     * property name; code that renames one must keep the key string so saved values stay readable.
     */
    var languageModelVoiceIdBook: Int
        get() = preferences.getInt(
            LANGUAGE_MODE_VOICE_ID_BOOK.first,
            LANGUAGE_MODE_VOICE_ID_BOOK.second
        )
        set(value) {
            preferences.edit { putInt(LANGUAGE_MODE_VOICE_ID_BOOK.first, value) }
        }

    var languageModelTextToSpeechConfigIdBook: Int
        get() = preferences.getInt(
            LANGUAGE_MODE_TEXT_TO_SPEEECH_VOICE_ID_BOOK.first,
            LANGUAGE_MODE_TEXT_TO_SPEEECH_VOICE_ID_BOOK.second
        )
        set(value) {
            preferences.edit { putInt(LANGUAGE_MODE_TEXT_TO_SPEEECH_VOICE_ID_BOOK.first, value) }
        }
    var speakingRateIdBook: Int
        get() = preferences.getInt(SPEAKING_RATE_ID_BOOK.first, SPEAKING_RATE_ID_BOOK.second)
        set(value) {
            preferences.edit { putInt(SPEAKING_RATE_ID_BOOK.first, value) }
        }

    var darkModeIdBook: Boolean
        get() = preferences.getBoolean(DARK_MODE_ID_BOOK.first, DARK_MODE_ID_BOOK.second)
        set(value) {
            preferences.edit { putBoolean(DARK_MODE_ID_BOOK.first, value) }
        }
    /**
     * Defaults to false, so this reads false until the app stores true.
     */
    var checkGoogleTranslateContainLanguageCode:Boolean
        get() = preferences.getBoolean(
            CHECK_GOOGLE_TRANSLATE_CONTAIN_LANGUAGE_CODE.first,
            CHECK_GOOGLE_TRANSLATE_CONTAIN_LANGUAGE_CODE.second
        )
        set(value) {
            preferences.edit { putBoolean(CHECK_GOOGLE_TRANSLATE_CONTAIN_LANGUAGE_CODE.first, value) }
        }



    /**
     * Uses the key "data_type"; an unset or null value reads back as null.
     */
    var typeOfDataTypeStudy: String?
        get() = preferences.getString(
            TYPE_OF_DATA_TYPE_STUDY.first,
            TYPE_OF_DATA_TYPE_STUDY.second
        )
        set(value) {
            preferences.edit { putString(TYPE_OF_DATA_TYPE_STUDY.first, value) }
        }
}
