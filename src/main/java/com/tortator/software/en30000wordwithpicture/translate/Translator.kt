/*
 * Looks up a translated word in a JSON file of language code to text, stored under the app's
 * private data directory. It prefers the entry for the current AppPreferences language and falls
 * back to "en" only when that entry is an empty string. The result gets an upper-case first
 * letter, and null is returned when the file is missing or no entry is chosen.
 */
package com.tortator.software.en30000wordwithpicture.translate

import android.os.Environment
import com.google.common.base.Charsets
import unnamed.AppPreferences
import java.io.File
import java.io.FileInputStream
import java.util.Locale

class Translator {
    companion object {

        /**
         * Read at each lookup, so a language changed in AppPreferences is seen at once.
         */
        private val codeLanguage get() = AppPreferences.codeLanguage
        /**
         * This has to equal the app's package id, or the path points outside its own data
         * directory.
         */
        private val PACKAGE_NAME = "com.tortator.software.en30000wordwithpicture"

        fun getTranslator(fileName:String): String? {
            // Must match where DataDownloadType.AppTranslatorSupport files are saved.
            val translatorFile =
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/app_translator_support/$fileName")

            var translator: String? = null

            if (translatorFile.exists()) {

                val inputStream = FileInputStream(translatorFile)
                val jsonString =
                    String(inputStream.readBytes(), Charsets.UTF_8)

                val translations = Translators.fromJson(jsonString)
                // This is true only for a present but empty entry, because a missing entry
                // compares null to "". Capitalising "" still yields "", so the transform does not
                // change the test.
                val isLanguageEntryEmpty =
                    translations[codeLanguage]?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.ROOT
                        ) else it.toString()
                    } == ""

                // Example: {"en":"apple","fr":""} with language "fr" gives "Apple". If "fr" is
                // absent, the result is null, with no fallback to English.
                val result: String? = if (isLanguageEntryEmpty) {
                    translations["en"]
                } else {
                    translations[codeLanguage]
                }

                if (result != null) {
                    translator = result.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.ROOT
                        ) else it.toString()
                    }
                }

            }

            return translator

        }
    }
}
