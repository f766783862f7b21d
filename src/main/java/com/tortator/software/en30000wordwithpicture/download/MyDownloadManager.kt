package com.tortator.software.en30000wordwithpicture.download

/**
 * Downloads one file of the given type onto its local path (the table in DownloadManagerFirebase)
 * and reports to the listener.
 */
class MyDownloadManager(private val listener: MyDownloadListener) {

    fun download(type: DataDownloadType, nameFile: String) {
        // Each callback is passed on one to one to the caller's listener. The shared
        // DownloadManagerFirebase instance does the download.
        DownloadManagerFirebase.sharedInstance.download(type, nameFile, object : DownloadManagerFirebase.DownloadListener {
            override fun onFail(errorInfo: String) = listener.onFail(errorInfo)
            override fun onStartDownload() = listener.onStartDownload()
            override fun onFinishDownload() = listener.onFinishDownload()
            override fun onProgress(progress: Int) = listener.onProgress(progress)
        })
    }
}
