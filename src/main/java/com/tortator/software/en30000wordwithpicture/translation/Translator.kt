/*
 * Turns a translation file name into display text in the user's spoken language by reading a
 * per-phrase JSON file from app storage. When the file exists, Translators parses it, the
 * speaker's entry is chosen with English as fallback, and the first letter is title-cased. When it
 * is absent, a download starts and null is returned.
 */
package com.tortator.software.en30000wordwithpicture.translation

import android.os.Environment
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.google.common.base.Charsets
import java.io.File
import java.io.FileInputStream
import java.util.Locale

class Translator {
    companion object {
        /**
         * Read once, when the companion object is first initialized, so a later language change in
         * the same process is not seen here.
         */
        private val codeLanguage = AppPreferences.codeLanguageSpeak

        fun getTranslator(fileName: String): String? {
            val translatorFile =
                File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/app_translator_support/" + fileName)
            if (translatorFile.exists()) {
                val translations =
                    Translators.fromJson(String(FileInputStream(translatorFile).use { it.readBytes() },
                        Charsets.UTF_8))
                // Falls back to English when the speaker's language has no translation or an empty one
                return if (!translations[codeLanguage].isNullOrEmpty()) {
                    // Example: with codeLanguage "vi", {"vi": "", "en": "hello"} takes the English
                    // branch and returns "Hello".
                    translations[codeLanguage]?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.ROOT
                        ) else it.toString()
                    }
                } else {
                    // This gives null when the file has no en entry either.
                    translations["en"]?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.ROOT
                        ) else it.toString()
                    }
                }
            } else {
                // Every callback is empty, so nothing waits for the download. This call returns
                // null, and a later call can read the file once it has been written.
                MyDownloadManager(listener = object : MyDownloadListener {
                    override fun onFinishDownload() {

                    }

                    override fun onFail(errorInfo: String) {

                    }

                    override fun onProgress(progress: Int) {

                    }

                    override fun onStartDownload() {

                    }
                }).download(DataDownloadType.AppTranslatorSupport, fileName)
            }
            return null
        }
    }
}
