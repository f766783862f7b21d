/*
 * Creates the app's local storage folders on demand. createDocumentDirectory maps each
 * DocumentDirectoryType constant to a fixed path under Environment.getDataDirectory() followed by
 * "/data/" and the package name, then makes that folder if it is missing. Several types are nested
 * inside another type's folder: Audio, Image and Json sit in Data, the Book folders in BookData,
 * and the Game folders in GameRoot. The folder names mirror the remote paths used by
 * DownloadManagerFirebase, so a file downloaded for a matching type, such as Audio, lands in the
 * folder made here. The class keeps no state, and a single shared instance is exposed through the
 * companion object.
 */
package com.tortator.software.en30000wordwithpicture.documentdirectory

import android.os.Environment
import java.io.File

class DocumentDirectory {

    // ------ Public -----
    fun createDocumentDirectory(documentDirectoryType: DocumentDirectoryType) {
        // Declared without a value; every branch of the when below assigns it. A constant added to
        // DocumentDirectoryType without a branch here therefore stops compilation.
        val directory: File

        when (documentDirectoryType) {
            DocumentDirectoryType.Data -> {
                // Environment.getDataDirectory() is normally "/data", which gives
                // "/data/data/<package>/data", a folder in the app's private storage. The Audio,
                // Image and Json folders below live inside it.
                directory = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data")
            }
            DocumentDirectoryType.Audio -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data/audio")
            }
            DocumentDirectoryType.Image -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data/image")
            }
            DocumentDirectoryType.Json -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data/json")
            }
            DocumentDirectoryType.DataAllLanguages -> {
                // A second root, separate from Data. DataAllLanguagesAudio and
                // DataAllLanguagesJson below need it to exist first.
                directory = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data_languages")
            }
            DocumentDirectoryType.DataAllLanguagesAudio -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data_languages/audio")
            }
            DocumentDirectoryType.DataAllLanguagesJson -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data_languages/json")
            }
            DocumentDirectoryType.TopicImages -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/topic_images")
            }
            DocumentDirectoryType.BookData -> {
                // Root for BookImage, BookJson and BookAudio, which can only be made after it.
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/book_data")
            }
            DocumentDirectoryType.BookImage -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/book_data/image")
            }
            DocumentDirectoryType.BookJson -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/book_data/json")
            }
            DocumentDirectoryType.BookAudio -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/book_data/audio")
            }
            DocumentDirectoryType.GameRoot -> {
                // Root for the GameData, GameAudio, GameBackGround and GameIcon folders below.
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/game_data")
            }
            DocumentDirectoryType.GameData -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/game_data/data")
            }
            DocumentDirectoryType.GameAudio -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/game_data/audio")
            }
            DocumentDirectoryType.GameBackGround -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/game_data/background")
            }
            DocumentDirectoryType.GameIcon -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/game_data/icon")
            }
            DocumentDirectoryType.AppTranslatorSupport -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/app_translator_support")
            }
            DocumentDirectoryType.WordsDictionary -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/words_dictionary")
            }
            DocumentDirectoryType.DictionarySearch -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/dictionary_search")
            }
            DocumentDirectoryType.SupportFiles -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/support_files")
            }
            DocumentDirectoryType.DataSaved -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved")
            }
            DocumentDirectoryType.ProgressDatetime -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/progress_datetime")
            }
            DocumentDirectoryType.ProgressDatetimePurchase -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/progress_datetime_purchase")
            }
            DocumentDirectoryType.VocabularyReview -> {
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/vocabulary_review")
            }
            DocumentDirectoryType.Screenshot -> {
                // The folder name differs from the constant's name. DownloadManagerFirebase uses
                // the same "screenshot_lets_me_speak" prefix for Screenshot downloads, so the two
                // must change together.
                directory =
                    File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/screenshot_lets_me_speak")
            }
            DocumentDirectoryType.GoogleCredentials -> {
                directory =
                File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/google_credentials")
            }
        }

        // exists() is also true for a plain file. If a file already sits at this path, it is left
        // alone and no folder is made.
        if (!directory.exists()) {
            // mkdir creates only the last path segment. If the parent is missing, it makes nothing
            // and returns false, and that result is dropped, so the method ends quietly either
            // way. For example, calling this with BookJson before BookData leaves no folder.
            directory.mkdir()
        }
    }

    // ------- 单例 ------
    companion object {
        @JvmField
        val instance = DocumentDirectory()
        fun getInstance() = instance
    }
}
