package com.tortator.software.en30000wordwithpicture.customfun

import android.media.MediaPlayer
import android.media.PlaybackParams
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
        playAudioSpeedControl(accentAudio, 1f)
    }

    /**
     * Plays the word audio at a slower speed (0.5 unless given), for listening closely.
     */
    fun playAudioSpeedControl(accentAudio:String, speed: Float = 0.5f){

        // Nothing plays while the volume preference is off.
        if(AppPreferences.isVolume) {
            // The topic words' audio folder, else the folders the newer screens download into.
            val file: File? = listOf("databases/data/$parentDirectory/audios", "data/audio", "data_languages/audio")
                .map { File(Environment.getDataDirectory().toString() + "/data/$packageName/$it/" + accentAudio) }
                .firstOrNull { it.exists() }

            if (file != null) {
                var fileUri = file.toString()
                // The previous player is released, so sounds don't overlap.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(fileUri)
                // prepare() blocks until the file is ready, so it runs on the calling thread.
                mediaPlayer?.prepare()
                if (speed != 1f) mediaPlayer?.playbackParams = PlaybackParams().setSpeed(speed)
                mediaPlayer?.start()
            } else {
                // not stored locally: play from Firebase Storage
                val ref =
                    storageRef.child("/data/$parentDirectory/audios/" + accentAudio)

                // Playback begins only once the download URL resolves, and failures are ignored
                // silently.
                ref.downloadUrl.addOnSuccessListener {
                    var fileUri = it.toString()

                    mediaPlayer?.release()
                    mediaPlayer = MediaPlayer()
                    mediaPlayer?.setDataSource(fileUri)
                    // prepareAsync() buffers the stream without holding this listener's (main) thread; it
                    // plays once prepared.
                    mediaPlayer?.setOnPreparedListener {
                        if (speed != 1f) it.playbackParams = PlaybackParams().setSpeed(speed)
                        it.start()
                    }
                    mediaPlayer?.prepareAsync()

                }.addOnFailureListener{
                }
            }
        }
    }


    companion object{
        @JvmField
        val sharedInstance = PlayAudio()
        fun getSharedInstance() = sharedInstance
    }


}
