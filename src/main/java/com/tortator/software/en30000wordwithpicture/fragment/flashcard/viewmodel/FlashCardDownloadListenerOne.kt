/*
 * Implements the download listener with every callback empty, so start, progress, failure and
 * finish events sent to it are ignored.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

import com.tortator.software.en30000wordwithpicture.download.DownloadManagerFirebase

class FlashCardDownloadListenerOne :  DownloadManagerFirebase.DownloadListener {
    override fun onStartDownload() {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onFail(errorInfo: String) {
    }

    override fun onFinishDownload() {
    }
}
