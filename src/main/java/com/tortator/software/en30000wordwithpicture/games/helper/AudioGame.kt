/*
 * Plays short game sound effects, using a copy already on the device when there is one and
 * otherwise streaming the file from Firebase Storage. download() gives every name in audios to its
 * own MyDownloadManager with the Audios type, and all of its callbacks are empty. playAudio checks
 * the volume preference, then either plays the local file at once or resolves a download URL and
 * streams it. Both play paths share one MediaPlayer field and release the old player before making
 * a new one, so a new sound cuts off the one still playing. The companion holds one shared
 * instance.
 */
package com.tortator.software.en30000wordwithpicture.games.helper

import android.media.MediaPlayer
import android.os.Environment
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import java.io.File
import unnamed.AppPreferences

class AudioGame {
    private val packageName = "com.tortator.software.en30000wordwithpicture"
    private var mediaPlayer: MediaPlayer? = null
    private val storageRef = FirebaseStorage.getInstance().reference
    /**
     * These are the names download() fetches; playAudio accepts any name and looks only at its own
     * folder.
     */
    private var audios = arrayOf("ding.mp3", "wrong.mp3", "win.mp3", "lose.mp3", "tick.mp3")

    fun download() {
        for (i in audios.indices) {
            val downLoadAction = MyDownloadManager(object : MyDownloadListener {
                override fun onStartDownload() {}
                override fun onProgress(progress: Int) {}
                override fun onFinishDownload() {}
                override fun onFail(errorInfo: String) {}
            })
            downLoadAction.download(
                DataDownloadType.Audios,
                audios[i]
            )
        }
    }

    fun playAudio(fileName: String) {
        // When isVolume is false, nothing is played and nothing is fetched.
        if (AppPreferences.isVolume) {
            // With a data directory of "/data", "ding.mp3" resolves to
            // /data/data/<packageName>/databases/game_data/audios/ding.mp3.
            val file = File(
                Environment.getDataDirectory().toString() + "/data/" + packageName + "/databases/game_data/audios",
                fileName)
            if (file.exists()) {
                playLocalMusic(file.toString())
            } else {
                // The remote path has the same game_data/audios layout as the local folder, with
                // the same file name.
                val reference = storageRef.child("/game_data/audios/" + fileName)
                downloadUrlSound(reference)
            }

        }
    }

    private fun downloadUrlSound(reference: StorageReference) {
        // A failed URL lookup is dropped, so the sound does not play and nothing is reported.
        reference.downloadUrl.addOnSuccessListener { playAudioWithURL(it.toString()) }.addOnFailureListener { }
    }

    /**
     * A new player replaces the field on each call; the previous one is released first.
     */
    private fun playLocalMusic(uri: String) {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setDataSource(uri)
        // prepare() is synchronous; the URL variant prepares asynchronously instead.
        mediaPlayer?.prepare()
        mediaPlayer?.start()
    }

    /**
     * Streams from a URL; start() runs in the prepared callback because prepareAsync() returns
     * before the data is ready.
     */
    private fun playAudioWithURL(url: String) {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setDataSource(url)
        mediaPlayer?.setOnPreparedListener { it.start() }
        mediaPlayer?.prepareAsync()
    }

    companion object {
        /**
         * One AudioGame is shared, so all callers share the same MediaPlayer field.
         */
        val instance = AudioGame()
    }
}
