/*
 * Shows a randomly chosen game background picture in an ImageView. It decodes the file from local
 * storage if it has been downloaded, and otherwise loads it from Firebase Storage through Picasso.
 * download() gives each of the ten names to its own MyDownloadManager with the GameBackGround
 * type, and all of its callbacks are empty. setImagesViewBackGround picks a new name on every
 * call, so repeated calls on one view can show different pictures. The name array is the only
 * state, and the companion holds one shared instance.
 */
package com.tortator.software.en30000wordwithpicture.games.helper

import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log
import android.widget.ImageView
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.google.firebase.storage.FirebaseStorage
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.File

class BackGroundThemeMode {
    private val packageName = "com.tortator.software.en30000wordwithpicture"
    private val storageRef = FirebaseStorage.getInstance().reference
    /**
     * Ten names; random() picks one of them with equal chance, and download() walks them all in
     * this order.
     */
    private var backgroundGame = arrayOf("backgroundGame_LightMode_photo_0.png",
            "backgroundGame_LightMode_photo_1.png",
            "backgroundGame_LightMode_photo_2.png",
            "backgroundGame_LightMode_photo_3.png",
            "backgroundGame_LightMode_photo_4.png",
            "backgroundGame_LightMode_photo_5.png",
            "backgroundGame_LightMode_photo_6.png",
            "backgroundGame_LightMode_photo_7.png",
            "backgroundGame_LightMode_photo_8.png",
            "backgroundGame_LightMode_photo_9.png")

    fun download() {
        for (i in backgroundGame.indices) {
            val downLoadAction = MyDownloadManager(object : MyDownloadListener {
                override fun onStartDownload() {}
                override fun onProgress(progress: Int) {}
                override fun onFinishDownload() {}
                override fun onFail(errorInfo: String) {}
            })
            downLoadAction.download(
                DataDownloadType.GameBackGround,
                backgroundGame[i]
            )
        }
    }

    fun setImagesViewBackGround(imagesView: ImageView){

            // random() throws on an empty array, so this list must keep at least one name.
            val backgroundName = backgroundGame.random()

            val file = File(Environment.getDataDirectory().toString() + "/data/" + packageName + "/databases/game_data/backgrounds",
                backgroundName)

            // Logs the full local path that is checked, to help trace a missing picture.
            Log.d("file", file.toString())

            if (file.exists()) {
                // decodeFile runs on the calling thread and returns null for a file it cannot
                // decode, which leaves the view empty.
                val imageBitmap = BitmapFactory.decodeFile(file.absolutePath)
                imagesView.setImageBitmap(imageBitmap)
            }else{

                // The remote path has the same game_data/backgrounds layout as the local folder.
                val reference = storageRef.child("/game_data/backgrounds/" + backgroundName)
                // The view is filled later, when the URL arrives. On failure the view keeps
                // whatever it showed before. NO_CACHE makes Picasso skip its memory cache for both
                // reading and storing.
                reference.downloadUrl.addOnSuccessListener { uri ->
                    Picasso.get().load(uri)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(imagesView)
                }.addOnFailureListener {

                }
            }

    }

    companion object {
        val instance = BackGroundThemeMode()
    }
}
