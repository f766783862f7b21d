/*
 * Callbacks through which a download reports start, progress, finish or failure.
 */
package com.tortator.software.en30000wordwithpicture.download

interface MyDownloadListener {
    fun onStartDownload()
    fun onProgress(progress: Int)
    fun onFinishDownload()
    fun onFail(errorInfo: String)
}
