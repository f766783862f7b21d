package com.tortator.software.en30000wordwithpicture.customfun

import android.media.MediaPlayer
import android.os.Environment

import com.google.firebase.storage.FirebaseStorage

import java.io.File

import unnamed.AppPreferences

/**
 * Plays word audio from the app's local databases folder when present, otherwise from Firebase
 * Storage.
 */
class PlayAudio {

    var parentDirectory:String = ""
    private val packageName = "com.tortator.software.en30000wordwithpicture"
    private var mediaPlayer: MediaPlayer? = null
    private val storageRef = FirebaseStorage.getInstance().reference

    fun playAudio(accentAudio:String){

        // Nothing plays while the volume preference is off.
        if(AppPreferences.isVolume) {
            val file: File = File(
                Environment.getDataDirectory().toString() + "/data/$packageName/databases/data/$parentDirectory/audios/" + accentAudio
            )

            if (file.exists()) {
                var fileUri = file.toString()
                // Each call creates a new MediaPlayer and the previous one is never released or
                // stopped.
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(fileUri)
                // prepare() blocks until the file is ready, so it runs on the calling thread.
                mediaPlayer?.prepare()
                mediaPlayer?.start()
            } else {
                // not stored locally: play from Firebase Storage
                val ref =
                    storageRef.child("/data/$parentDirectory/audios/" + accentAudio)

                // Playback begins only once the download URL resolves, and failures are ignored
                // silently.
                ref.downloadUrl.addOnSuccessListener {
                    var fileUri = it.toString()

                    mediaPlayer = MediaPlayer()
                    mediaPlayer?.setDataSource(fileUri)
                    // Synchronous prepare() on a remote URL blocks the listener's thread while
                    // streaming buffers.
                    mediaPlayer?.prepare()

                    mediaPlayer?.start()

                }.addOnFailureListener{
                }
            }
        }
    }


    companion object{
        val sharedInstance = PlayAudio()
    }


}
