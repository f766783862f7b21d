/*
 * Starts file downloads for vocabulary entries, topics and books by handing a DataDownloadType and
 * a file name to a new MyDownloadManager for each file. Each method starts its downloads one after
 * another without waiting for any to end. Only downloadCurrentData reports back, through its
 * completion callback; every other listener ignores start, progress, finish and failure. The topic
 * and book setup methods set FetchDatabase's parent directory and create the document directories
 * before they request a topic JSON. downloadUpComingData and setupImageTopic read entries that
 * FetchDatabase already holds.
 */
package com.tortator.software.en30000wordwithpicture.download

import com.tortator.software.en30000wordwithpicture.database.Datum
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.database.TopicElement
import unnamed.AppPreferences
import unnamed.DocumentDirectory
import unnamed.DocumentDirectoryType

class DownloadManager {
    companion object {
        /**
         * Created once, when the companion is initialized. The constructor stays public, so other
         * instances can still be made, but the class keeps no state that they would share.
         */
        val sharedInstance = DownloadManager()
    }

    /**
     * Starts four separate downloads for one entry: image, both accent audios and description
     * JSON. None waits for another; completion runs when the description download ends, either
     * way (not when the description is already on disk).
     */
    fun downloadCurrentData(datum: Datum, completion: () -> Unit = {}) {
        val americanAudio = datum.americanAccentAudio
        val britishAudio = datum.britishAccentAudio
        val image = datum.image
        val json = datum.json
        // The image and audio listeners ignore every callback, so a failed image or audio download
        // is not reported to the caller.
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {}

            override fun onProgress(progress: Int) {}

            override fun onFinishDownload() {}

            override fun onFail(errorInfo: String) {
            }
        }).download(type = DataDownloadType.Images, nameFile = image)
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {}

            override fun onProgress(progress: Int) {}

            override fun onFinishDownload() {}

            override fun onFail(errorInfo: String) {
            }
        }).download(type = DataDownloadType.Audios, nameFile = americanAudio)
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {}

            override fun onProgress(progress: Int) {}

            override fun onFinishDownload() {}

            override fun onFail(errorInfo: String) {
            }
        }).download(type = DataDownloadType.Audios, nameFile = britishAudio)
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {}

            override fun onProgress(progress: Int) {}

            override fun onFinishDownload() = completion()

            override fun onFail(errorInfo: String) = completion()
        }).download(type = DataDownloadType.DescriptionJson, nameFile = json)
    }

    /**
     * Starts the same four downloads as downloadCurrentData, for the entry at indexItem in the
     * list the current mode uses. Nothing is returned or reported. indexItem must be a valid index
     * of that list.
     */
    fun downloadUpComingData(indexItem: Int) {
        // Returns early when the ordered data source holds exactly one entry. This check reads
        // getDataSource even in random mode.
        if (FetchDatabase.sharedInstance.getDataSource()?.size == 1) return

        val isRandomVocabulary = AppPreferences.isRandomVocabularyMode
        // In random vocabulary mode the entry comes from the random list, otherwise from the
        // ordered one, so the same index can name different words in the two modes.
        val item = if (isRandomVocabulary) {
            FetchDatabase.sharedInstance.getDataSourceRandom()!![indexItem]
        } else
            FetchDatabase.sharedInstance.getDataSource()!![indexItem]

        val americanAudio = item.americanAccentAudio
        val britishAudio = item.britishAccentAudio
        val image = item.image
        val json = item.json
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {}

            override fun onProgress(progress: Int) {}

            override fun onFinishDownload() {}

            override fun onFail(errorInfo: String) {
            }
        }).download(type = DataDownloadType.Images, nameFile = image)
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {}

            override fun onProgress(progress: Int) {}

            override fun onFinishDownload() {}

            override fun onFail(errorInfo: String) {
            }
        }).download(type = DataDownloadType.Audios, nameFile = americanAudio)
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {}

            override fun onProgress(progress: Int) {}

            override fun onFinishDownload() {}

            override fun onFail(errorInfo: String) {
            }
        }).download(type = DataDownloadType.Audios, nameFile = britishAudio)
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {}

            override fun onProgress(progress: Int) {}

            override fun onFinishDownload() {}

            override fun onFail(errorInfo: String) {
            }
        }).download(type = DataDownloadType.DescriptionJson, nameFile = json)
    }

    /**
     * Prepares storage for one topic and requests its topic JSON under the name element.json.
     */
    fun setupDownloadTopicData(element: TopicElement) {
        val code = element.code
        // Called before the directory creation and the download, so both run after this topic's
        // code has been set as the parent directory.
        FetchDatabase.sharedInstance.setParentDirectory(code)

        DocumentDirectory.instance.createDocumentDirectory(documentDirectoryType = DocumentDirectoryType.ParentDirectory)
        DocumentDirectory.instance.createDocumentDirectory(documentDirectoryType = DocumentDirectoryType.Images)
        DocumentDirectory.instance.createDocumentDirectory(documentDirectoryType = DocumentDirectoryType.Audios)
        DocumentDirectory.instance.createDocumentDirectory(documentDirectoryType = DocumentDirectoryType.DescriptionJson)
        // The result of the topic JSON download is ignored, so the caller cannot tell whether it
        // arrived.
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {}

            override fun onProgress(progress: Int) {}

            override fun onFinishDownload() {}

            override fun onFail(errorInfo: String) {
            }
        }).download(type = DataDownloadType.TopicJson, nameFile = element.json)
    }

    /**
     * Requests, as TopicImages, the image of every entry in the book list and then in the element
     * book list. A null list is skipped and an empty one starts nothing.
     */
    fun setupImageTopic() {
        FetchDatabase.sharedInstance.getBookData()?.let {
            it.forEach {
                MyDownloadManager(object : MyDownloadListener {
                    override fun onStartDownload() {}

                    override fun onProgress(progress: Int) {}

                    override fun onFinishDownload() {}

                    override fun onFail(errorInfo: String) {
                    }
                }).download(type = DataDownloadType.TopicImages, nameFile = it.image)
            }
        }

        FetchDatabase.sharedInstance.getElementBookData()?.let {
            it.forEach {
                MyDownloadManager(object : MyDownloadListener {
                    override fun onStartDownload() {}

                    override fun onProgress(progress: Int) {}

                    override fun onFinishDownload() {}

                    override fun onFail(errorInfo: String) {
                    }
                }).download(type = DataDownloadType.TopicImages, nameFile = it.image)
            }
        }
    }

    /**
     * Book variant of setupDownloadTopicData. The parent directory and the JSON name both join the
     * book code and the group entry's value with an underscore.
     */
    fun setupDownloadBookData(
        elementBook: TopicElement,
        elementGroupBookData: TopicElement
    ) {
        val code = elementBook.code
        // For example, book code "b1" and group code "g2" give the parent directory "b1_g2".
        val parentCode = "${code}_${elementGroupBookData.code}"
        FetchDatabase.sharedInstance.setParentDirectory(parentCode)

        // With the same book code "b1", a group json of "g2.json" gives "b1_g2.json".
        val jsonTopic = "${code}_${elementGroupBookData.json}"

        DocumentDirectory.instance.createDocumentDirectory(documentDirectoryType = DocumentDirectoryType.ParentDirectory)
        DocumentDirectory.instance.createDocumentDirectory(documentDirectoryType = DocumentDirectoryType.Images)
        DocumentDirectory.instance.createDocumentDirectory(documentDirectoryType = DocumentDirectoryType.Audios)
        DocumentDirectory.instance.createDocumentDirectory(documentDirectoryType = DocumentDirectoryType.DescriptionJson)
        MyDownloadManager(object : MyDownloadListener {
            override fun onStartDownload() {}

            override fun onProgress(progress: Int) {}

            override fun onFinishDownload() {}

            override fun onFail(errorInfo: String) {
            }
        }).download(
            type = DataDownloadType.TopicJson,
            nameFile = jsonTopic
        )
    }
}
