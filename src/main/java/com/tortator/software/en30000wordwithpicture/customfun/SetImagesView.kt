/*
 * Loads a picture into an ImageView from app-private storage when the file exists, and otherwise
 * looks up its Firebase Storage download URL and hands it to Picasso. setImagesView reads from the
 * images folder under parentDirectory, which the caller must set first. setImagesViewTopic reads
 * from the shared topic_images folder and, on a miss, also starts a download through
 * MyDownloadManager. Both write the image name into the view's tag before any async work, and the
 * success callbacks compare against it to drop stale results. A single shared instance lives in
 * the companion object, so every user of sharedInstance shares its parentDirectory.
 */
package com.tortator.software.en30000wordwithpicture.customfun

import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log
import android.widget.ImageView

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.google.firebase.storage.FirebaseStorage
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import java.io.File

class SetImagesView {

    /**
     * Folder segment used in both the local path and the Storage path of setImagesView;
     * setImagesViewTopic does not use it.
     */
    var parentDirectory:String = ""
    private val packageName = "com.tortator.software.en30000wordwithpicture"
    private val storageRef = FirebaseStorage.getInstance().reference

        fun setImagesView(imageName:String,imageView:ImageView){

                 val file:File = File(Environment.getDataDirectory().toString() + "/data/$packageName/databases/data/$parentDirectory/images",imageName)
                 // The view remembers the image it was last given, for the late lookup below.
                 imageView.tag = imageName
                 if (file.exists()) {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
                     Log.d("file","local"+file)
                 } else {
                     val ref =  storageRef.child("/data/$parentDirectory/images/$imageName")

                     // A lookup that answers after the view was given another image is dropped,
                     // so a recycled view keeps the image of its current item.
                     ref.downloadUrl.addOnSuccessListener {
                         if (imageView.tag != imageName) return@addOnSuccessListener
                         // NO_CACHE makes Picasso skip its memory-cache lookup, so an image
                         // already held there is not reused. The placeholder shows while the image
                         // loads, and the error drawable shows if the load fails.
                         Picasso.get().load(it).memoryPolicy(MemoryPolicy.NO_CACHE)
                                 .placeholder(R.drawable.book_placeholder_loading)
                                 .error(R.drawable.book_placeholder_error)
                                 .into(imageView)
                     }.addOnFailureListener{

                     }
                     // Logs the local path that was checked, not the remote URL. It runs at once,
                     // before the URL lookup answers.
                     Log.d("file","online"+file)
                 }
    }


    fun setImagesViewTopic(imageName:String,imageView:ImageView){

            // Topic images live outside parentDirectory, in the shared topic_images folder that
            // DataDownloadType.TopicImages downloads into.
            val file:File = File(Environment.getDataDirectory().toString() + "/data/$packageName/topic_images",imageName)
            imageView.tag = imageName
            Log.d("file",file.toString())
            if (file.exists()) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))

            } else {
                val ref =  storageRef.child("/topic_images/$imageName")
                ref.downloadUrl.addOnSuccessListener {
                    if (imageView.tag != imageName) return@addOnSuccessListener
                    Picasso.get().load(it).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.topic_placeholder_loading)
                        .error(R.drawable.topic_placeholder_error)
                        .into(imageView)
                }.addOnFailureListener{

                }
                // also download the topic image
                val dm = MyDownloadManager(object : MyDownloadListener {
                    override fun onStartDownload() {

                    }

                    override fun onProgress(progress: Int) {

                    }

                    override fun onFinishDownload() {

                    }

                    override fun onFail(errorInfo: String) {

                    }

                })
                // Every listener callback is empty, so this download's progress and outcome are
                // not reported. The image is shown this time through the URL lookup above.
                dm.download(DataDownloadType.TopicImages,imageName)
            }
    }



    companion object{
        val sharedInstance = SetImagesView()
    }
}
