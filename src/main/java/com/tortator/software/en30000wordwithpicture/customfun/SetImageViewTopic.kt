/*
 * Shows a topic image in an ImageView, reading it from a fixed folder under the device data
 * directory when it is there and otherwise downloading it with MyDownloadManager first. A local
 * file is decoded on the calling thread; after a download, Picasso loads that same file once the
 * listener reports completion.
 */
package com.tortator.software.en30000wordwithpicture.customfun

import android.graphics.BitmapFactory
import android.os.Environment
import android.widget.ImageView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.File

class SetImageViewTopic
{


    companion object {
        /**
         * The class holds no state, so one shared instance serves every caller.
         */
        val sharedInstance = SetImageViewTopic()
    }


    // sử dụng picasso hiển thị image
    fun setImageViewTopic(imageName: String, imageView: ImageView) {


        // The path is built once here and used again by onFinishDownload, so both branches read
        // the same file.
        val file =
                File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/topic_images", imageName)

        if (file.exists()) {

            val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
            imageView.setImageBitmap(myBitmap)

        } else {

            var downloader = MyDownloadManager(object : MyDownloadListener {
                override fun onProgress(progress: Int) {
                }

                override fun onFinishDownload() {

                    var picasso = Picasso.get()
                    // NO_CACHE skips Picasso's memory cache for this file; a missing or
                    // undecodable file shows the error drawable.
                    picasso.load(file)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .placeholder(R.drawable.image_placeholder_loading)
                            .error(R.drawable.image_placeholder_error).into(imageView)
                }

                override fun onStartDownload() {
                }

                override fun onFail(errorInfo: String) {
                }
            })
            downloader.download(DataDownloadType.TopicImages, imageName)

        }


    }












}
