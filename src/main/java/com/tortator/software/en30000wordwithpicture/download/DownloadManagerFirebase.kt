/*
 * Downloads one file from Firebase Storage into the app's private data folder and reports progress
 * through a DownloadListener. download turns a DataDownloadType and a file name into a remote
 * path, then builds the local target by appending that same path to the app's data folder (with
 * "databases/" in front for the topic types). It fetches the file only if nothing is at that local
 * path yet. Progress, success and failure arrive later through Firebase task listeners, so
 * download returns before the file is written. One shared instance holds the FirebaseStorage
 * handle.
 */
package com.tortator.software.en30000wordwithpicture.download

import android.os.Environment
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ktx.storage
import java.io.File

class DownloadManagerFirebase {
    // ----- 属性 -----
    private var storage: FirebaseStorage

    // -------- 初始化 ----
    init {
        // Firebase.storage gives the default FirebaseStorage of the default Firebase app, so
        // Firebase has to be initialised before this class is first used.
        storage = Firebase.storage
    }

    // ------ Public -------
    fun download(datatype: DataDownloadType, filename: String, listener: DownloadListener) {
        // Fires first and unconditionally, before the existence check below.
        listener.onStartDownload()

        // Remote path inside the storage bucket. It is also appended to the local base path below,
        // so the local tree mirrors the remote one.
        val storageRef: String
        // The older topic files (topic_data, data/<topic>/...) live locally under databases/.
        var localFolder = ""
        when (datatype) {
            DataDownloadType.DataRoot -> {
                storageRef = "data/$filename"
            }
            DataDownloadType.ElementWords -> {
                storageRef = "data_root/element_words/$filename"
            }
            DataDownloadType.Image -> {
                storageRef = "data/image/$filename"
            }
            DataDownloadType.Audio -> {
                storageRef = "data/audio/$filename"
            }
            DataDownloadType.Json -> {
                storageRef = "data/json/$filename"
            }
            DataDownloadType.DataAllLanguagesAudio -> {
                storageRef = "data_languages/audio/$filename"
            }
            DataDownloadType.DataAllLanguagesJson -> {
                storageRef = "data_languages/json/$filename"
            }
            DataDownloadType.TopicImages -> {
                storageRef = "topic_images/$filename"
            }
            DataDownloadType.WordsDictionary -> {
                storageRef = "words_dictionary/$filename"
            }
            DataDownloadType.DictionarySearch -> {
                storageRef = "dictionary_search/$filename"
            }
            DataDownloadType.AppTranslatorSupport -> {
                storageRef = "app_translator_support/$filename"
            }
            DataDownloadType.GameAudio -> {
                storageRef = "game_data/audio/$filename"
            }
            DataDownloadType.GameBackGround -> {
                storageRef = "game_data/background/$filename"
            }
            DataDownloadType.GameIcon -> {
                storageRef = "game_data/icon/$filename"
            }
            DataDownloadType.GameData -> {
                storageRef = "game_data/data/$filename"
            }
            DataDownloadType.SupportFiles -> {
                storageRef = "support_files/$filename"
            }

            DataDownloadType.DataRootBook -> {
                storageRef = "book_data/$filename"
            }
            DataDownloadType.BookImage -> {
                storageRef = "book_data/image/$filename"
            }
            DataDownloadType.BookJson -> {
                storageRef = "book_data/json/$filename"
            }

            DataDownloadType.Screenshot -> {
                storageRef = "screenshot_lets_me_speak/$filename"
            }

            DataDownloadType.GoogleCredentials -> {
                storageRef = "google_credentials/$filename"
            }

            DataDownloadType.TopicData -> {
                storageRef = "topic_data/$filename"
                // Example: TopicData with "a.json" gives remote "topic_data/a.json" and local
                // ".../<package>/databases/topic_data/a.json".
                localFolder = "databases/"
            }
            DataDownloadType.TopicJson -> {
                // Read from FetchDatabase at call time, so both the remote and local paths follow
                // whatever parentDirectory holds at that moment. The next three types use it the
                // same way.
                storageRef = "data/${FetchDatabase.sharedInstance.parentDirectory}/$filename"
                localFolder = "databases/"
            }
            DataDownloadType.Images -> {
                storageRef = "data/${FetchDatabase.sharedInstance.parentDirectory}/images/$filename"
                localFolder = "databases/"
            }
            DataDownloadType.Audios -> {
                storageRef = "data/${FetchDatabase.sharedInstance.parentDirectory}/audios/$filename"
                localFolder = "databases/"
            }
            DataDownloadType.DescriptionJson -> {
                storageRef = "data/${FetchDatabase.sharedInstance.parentDirectory}/jsons/$filename"
                localFolder = "databases/"
            }
        }

        // Example: Audio with "x.mp3" gives remote "data/audio/x.mp3" and local
        // "/data/data/<package>/data/audio/x.mp3" when the data directory is "/data". That is the
        // folder DocumentDirectory makes for Audio.
        val localFile = File(
            Environment.getDataDirectory()
                .toString() + "/data/com.tortator.software.en30000wordwithpicture/" + localFolder + storageRef
        )

        // Any file at this path counts as downloaded, whatever its size. In that case
        // onStartDownload is the only callback the listener gets.
        if (!localFile.exists()) {
            val attachmentRef = storage.getReference(storageRef)

            // getFile writes the remote object into localFile. Listeners added without an executor
            // run on the main thread, each for its own event.
            attachmentRef.getFile(localFile)
                .addOnFailureListener { exception ->
                    listener.onFail(exception.toString())
                }
                .addOnSuccessListener { taskSnapshot ->
                    listener.onFinishDownload()
                }
                .addOnProgressListener { taskSnapshot ->
                    if (taskSnapshot.totalByteCount.toInt() != 0) {
                        // Skipping a zero total avoids dividing by zero, and the product is
                        // computed as a Long before toInt. Example: 512 of 2048 bytes gives
                        // 100*512/2048 = 25.
                        val progress =
                            ((100 * taskSnapshot.bytesTransferred) / taskSnapshot.totalByteCount).toInt()
                        listener.onProgress(progress)
                    }
                }
        }
    }

    // -------- 接口 ---------
    interface DownloadListener {
        /**
         * Receives exception.toString(), which is the exception's class name and message, not the
         * exception itself.
         */
        fun onFail(errorInfo: String)
        fun onStartDownload()
        fun onFinishDownload()
        fun onProgress(progress: Int)
    }

    // -------- 单例 ---------
    companion object {
        /**
         * Created when the companion is first loaded, which also runs the init block. Java reads
         * it as DownloadManagerFirebase.sharedInstance, while getSharedInstance needs Companion.
         */
        @JvmField
        val sharedInstance = DownloadManagerFirebase()
        fun getSharedInstance() = sharedInstance
    }
}
