package com.tortator.software.en30000wordwithpicture.customfun

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.widget.ImageView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SetImageView  {


    companion object {
        @JvmField
        val sharedInstance = SetImageView()
        fun getSharedInstance() = sharedInstance
    }

    /**
     * Fifty megabytes: 100 * 1024 * 1024 / 2 = 52,428,800 bytes, compared against the byte count
     * the decoded bitmap would take, not the download size.
     */
    private val MAX_BITMAP_SIZE = (100 * 1024 * 1024) / 2 // bytes

    // sử dụng picasso hiển thị image
     fun setImageView(imageNameFirebase: String, imageView: ImageView) {


        // Local copy is looked up by the same name passed to the downloader, so a finished Image
        // download is expected to land at this path.
        val file = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data/image", imageNameFirebase)

        if (file.exists()) {

            // Decodes on the calling thread with no size check; a null result (unreadable file) is
            // passed straight to the view.
            val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
            imageView.setImageBitmap(myBitmap)

        } else {

            var downloader = MyDownloadManager(object : MyDownloadListener {
                override fun onProgress(progress: Int) {
                }

                // Picasso reads the file that now exists; NO_CACHE skips the memory cache lookup
                // so a fresh file replaces any stale entry.
                override fun onFinishDownload() {

                    var picasso = Picasso.get()
                    picasso.load(file)
                            .placeholder(R.drawable.image_placeholder_loading)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .error(R.drawable.image_placeholder_error)
                            .into(imageView)
                }

                override fun onStartDownload() {
                }

                // On failure nothing is shown; the view keeps whatever it had before.
                override fun onFail(errorInfo: String) {
                }
            })
            downloader.download(DataDownloadType.Image, imageNameFirebase)

        }

    }






    // call khi cần lấy image ở trên internet
    fun setImageViewInternet(link: String, imageView: ImageView)
    {



        // Network access and decoding run on the IO dispatcher; only the Picasso call is moved to
        // Main because views must be touched on that thread.
        GlobalScope.launch(Dispatchers.IO) {

            // giải quyết vấn đề bị out of memory
            var bmp : Bitmap? = null // khởi tạo mặc định giống null

            try {

                val url = URL(link)
                // Only the image's size is read here (no pixels are decoded), at 4 bytes a pixel as
                // the decoded bitmap would take; Picasso downloads it a second time below.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream(), null, bounds)

                // khúc này là kiểm tra xem ảnh có to hơn 50 MB không? sẽ ko load lên
                // Only the size is read, so bmp stays null; an undecodable response has no size
                // (-1 x -1) and still reaches Picasso, which then shows the error drawable.
                if (bounds.outWidth.toLong() * bounds.outHeight * 4 >= MAX_BITMAP_SIZE)
                {
                    // ảnh quá to thì bỏ qua, không hiển thị


                }
                else
                {
                    // hiển thị lên
                    launch(Dispatchers.Main) {

                        var picasso = Picasso.get()
                        picasso.load(link)
                                .placeholder(R.drawable.image_placeholder_loading)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .error(R.drawable.image_placeholder_error)
                                .into(imageView, object :Callback
                                {
                                    override fun onSuccess() {
                                    }

                                    override fun onError(e: Exception) {
                                    }
                                })

                    }

                }



            }
            catch (e: IOException) {
                // Catch the download exception
                println(e)
            }



        }


    }




}
