/*
 * Requests the app's support files: one AppTranslatorSupport download for each FileNameTranslator
 * entry, and the words dictionary. Each download goes through a new MyDownloadManager whose
 * listener ignores every callback.
 */
package com.tortator.software.en30000wordwithpicture.download

class DownloadSupportFiles {
    companion object {
        val sharedInstance = DownloadSupportFiles()
    }

    fun downloadSupportFiles() {
        // Iterates values() in declaration order, so a constant added to FileNameTranslator is
        // downloaded with no change here. The downloads start without waiting for each other.
        FileNameTranslator.values().forEach { item ->
            MyDownloadManager(object : MyDownloadListener {
                override fun onStartDownload() {

                }

                override fun onProgress(progress: Int) {

                }

                override fun onFinishDownload() {

                }

                override fun onFail(errorInfo: String) {

                }
            }).download(type = DataDownloadType.AppTranslatorSupport, nameFile = item.fileName)
        }
    }

    fun downloadWordsDictionary() {
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {

            }

            override fun onProgress(progress: Int) {

            }

            override fun onFinishDownload() {

            }

            override fun onFail(errorInfo: String) {

            }
        }).download(type = DataDownloadType.WordsDictionary, nameFile = "dictionary.json")
    }


}
