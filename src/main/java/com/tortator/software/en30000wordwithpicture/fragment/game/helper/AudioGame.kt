/*
 * Downloads the five game sound files through MyDownloadManager and plays one of them on demand
 * from the app's game_data/audio folder. download() starts one request per name in audios, using a
 * listener whose callbacks are all empty. playAudio() does nothing until the named file exists on
 * disk. The shared instance keeps a single MediaPlayer and releases it before each new sound, so
 * sounds played through it never overlap.
 */
package com.tortator.software.en30000wordwithpicture.fragment.game.helper

import android.media.MediaPlayer
import android.os.Environment
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import java.io.File

class AudioGame {

    /**
     * These are the same file names as in AudioEffectFiles, and each name becomes one download
     * request of type GameAudio.
     */
    private var audios = arrayOf("ding.mp3", "wrong.mp3", "win.mp3", "lose.mp3", "tick.mp3")

    private var mediaPlayer: MediaPlayer? = null

    fun download() {
        audios.forEach {

            MyDownloadManager(object : MyDownloadListener {
                override fun onFinishDownload() {

                }

                override fun onFail(errorInfo: String) {

                }

                override fun onProgress(progress: Int) {

                }

                override fun onStartDownload() {

                }
            }).download(DataDownloadType.GameAudio, it)

        }
    }

    fun playAudio(fileName: String) {
        // The path is built by hand under Environment.getDataDirectory(), which usually gives
        // "/data/data/com.tortator.software.en30000wordwithpicture/game_data/audio".
        val pathDirectory = File(
            Environment.getDataDirectory()
                .toString() + "/data/com.tortator.software.en30000wordwithpicture" + "/game_data" + "/audio"
        )

        val file = File(pathDirectory, fileName)

        if (file.exists()) {
            // Each call releases the previous player before creating a new one.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer().apply {
                setDataSource(file.toString())
                // prepare() is synchronous, so the file is read on the calling thread before
                // start() plays it.
                prepare()
                start()
            }
        }
    }

    companion object {

        val instance: AudioGame = AudioGame()

    }
}
