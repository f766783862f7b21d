/*
 * Prepares the app's offline content as soon as the ViewModel is created. After a short delay on
 * its own background thread, it creates the document folders and then requests each data file,
 * archive and credential in a fixed sequence. Archives are unpacked into the app's private package
 * folder, either from a download's finish callback or at once when the zip is present but its
 * folder is not. Every download reports progress into one shared LiveData, and only the data_root
 * archive sets the finished flag. The handler thread is stopped when the ViewModel is cleared.
 */
package com.tortator.software.en30000wordwithpicture.appintroduction

import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortator.software.en30000wordwithpicture.documentdirectory.DocumentDirectory
import com.tortator.software.en30000wordwithpicture.documentdirectory.DocumentDirectoryType
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.AudioGame
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import java.io.File
import java.util.zip.ZipFile

class SetupDataViewModel : ViewModel() {
    /**
     * Holds the latest value from whichever download reported last. Every listener in this class
     * writes here, so an observer sees the progress of several files interleaved, not a total.
     */
    private var _dataViewModel = MutableLiveData<Int>()
    val dataViewModel: MutableLiveData<Int>
        get() {
            return _dataViewModel
        }
    /**
     * Set to true once data_root is unpacked or was already present, false when its download
     * fails; the flash card and book archives do not affect it.
     */
    private var _isDownloadFinished = MutableLiveData<Boolean>()
    val isDownloadFinished: MutableLiveData<Boolean>
        get() {
            return _isDownloadFinished
        }

    /**
     * Delay in milliseconds before the setup runnable starts on the background thread.
     */
    private val delayTime = 500L
    /**
     * A dedicated looper thread for the setup sequence, so directory creation, download requests
     * and unzipping stay off the main thread.
     */
    private var handlerThread = HandlerThread("BackgroundWorker")
    private var backgroundHandler: Handler

    /**
     * The thread must be started before its looper is read, because HandlerThread.getLooper
     * returns null for an unstarted thread and the Handler could not be built. setupData comes
     * last, once backgroundHandler is assigned.
     */
    init {
        handlerThread.start()
        backgroundHandler = Handler(handlerThread.looper)
        setupData()
    }

    /**
     * Quitting the looper drops the still-pending setup runnable, so if the ViewModel is cleared
     * within delayTime no setup step runs. A runnable that is already executing is not
     * interrupted.
     */
    override fun onCleared() {
        super.onCleared()
        handlerThread.quit()
        backgroundHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The steps run in this order inside one runnable: folders are requested before any file, and
     * downloadDatabase, the only step that posts isDownloadFinished, comes last.
     */
    private fun setupData() {
        backgroundHandler.postDelayed({
            createDirectoryDatabase()
            downloadDataRootBook()
            downloadDataFlashCard()
            downloadSupportFiles()
            downloadSupportTranslateFiles()
            downloadWordsDictionary()
            downloadGoogleCredentials()
            // The games' effect sounds (game_data/audio).
            AudioGame.instance.download()
            downloadDatabase()
        }, delayTime)
    }

    /**
     * Asks DocumentDirectory once for each folder type; a type missing from this list gets no
     * folder from this setup.
     */
    private fun createDirectoryDatabase() {
        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.Data)
        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.Audio)
        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.Image)
        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.Json)

        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.DataAllLanguages)
        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.DataAllLanguagesAudio)
        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.DataAllLanguagesJson)
        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.DataSaved)

        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.TopicImages)

        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.AppTranslatorSupport)
        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.WordsDictionary)

        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.DictionarySearch)

        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.GameRoot)
        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.GameData)
        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.GameAudio)
        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.GameIcon)
        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.GameBackGround)

        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.SupportFiles)

        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.BookData)
        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.BookImage)

        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.BookJson)
        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.BookAudio)

        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.ProgressDatetime)
        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.ProgressDatetimePurchase)

        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.VocabularyReview)

        DocumentDirectory.getInstance().createDocumentDirectory(DocumentDirectoryType.Screenshot)
        DocumentDirectory.getInstance()
            .createDocumentDirectory(DocumentDirectoryType.GoogleCredentials)
    }

    /**
     * Checks three cases on the filesystem, in order: a missing zip is downloaded and unpacked on
     * finish; a present zip without a data_root folder is unpacked now; an existing data_root
     * folder posts true at once.
     */
    private fun downloadDatabase() {
        // Environment.getDataDirectory() returns /data, so this resolves to the app's private
        // folder under /data/data.
        val realFile = File(
            "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data/", "data_root.zip"
        )
        if (!realFile.exists()) {
            val downloadManager = MyDownloadManager(object : MyDownloadListener {

                override fun onStartDownload() {

                }

                override fun onProgress(progress: Int) {
                    // postValue works from whichever thread the download manager calls back on.
                    _dataViewModel.postValue(progress)
                }

                override fun onFinishDownload() {
                    val zipFile =
                        "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data/data_root.zip"
                    // The target is the package folder itself, so the data_root folder checked
                    // below comes from the archive's own entry paths.
                    val targetPath =
                        "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/"
                    unZip(zipFile, targetPath)
                    // Posted only after unZip returns, so observers see true once the files are on
                    // disk.
                    _isDownloadFinished.postValue(true)
                }

                // A failed download posts false, so the observer hears that no data came.
                override fun onFail(errorInfo: String) {
                    _isDownloadFinished.postValue(false)
                }

            })
            downloadManager.download(DataDownloadType.DataRoot, "data_root.zip")
        }
        // This second check catches a zip left by an earlier run that was never unpacked.
        val dataRootFolder = File("${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_root")
        if (!dataRootFolder.exists() && realFile.exists()) {
            val zipFile =
                "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data/data_root.zip"
            val targetPath =
                "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/"
            // This branch runs on the handler thread, where postValue is needed because setValue
            // only works on the main thread.
            unZip(zipFile, targetPath)
            _isDownloadFinished.postValue(true)
        }
        if (dataRootFolder.exists()) {
            _isDownloadFinished.postValue(true)
        }
    }

    /**
     * Follows the same pattern as downloadDatabase, but a failure is ignored and the finished flag
     * is never posted. The folder check unpacks a zip that is present but not yet extracted.
     */
    private fun downloadDataFlashCard() {
        val realFile = File(
            "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data/", "data_flash_card.zip"
        )
        if (!realFile.exists()) {
            val downloadManager = MyDownloadManager(object : MyDownloadListener {

                override fun onStartDownload() {

                }

                override fun onProgress(progress: Int) {
                    _dataViewModel.postValue(progress)
                }

                override fun onFinishDownload() {
                    val zipFile =
                        "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data/data_flash_card.zip"
                    val targetPath =
                        "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/"
                    unZip(zipFile, targetPath)
                }

                override fun onFail(errorInfo: String) {

                }

            })
            downloadManager.download(DataDownloadType.DataRoot, "data_flash_card.zip")
        }
        val dataFlashCardFolder = File("${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_flash_card")
        if (!dataFlashCardFolder.exists() && realFile.exists()) {
            val zipFile =
                "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data/data_flash_card.zip"
            val targetPath =
                "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/"
            unZip(zipFile, targetPath)
        }
    }

    /**
     * Requested only while credential.json is absent from google_credentials. The file is used as
     * it arrives, with no unpacking, and failures are ignored.
     */
    private fun downloadGoogleCredentials() {
        val realFile = File(
            "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/google_credentials",
            "credential.json"
        )
        if (!realFile.exists()) {
            val downloadManager = MyDownloadManager(object : MyDownloadListener {

                override fun onStartDownload() {

                }

                override fun onProgress(progress: Int) {
                    _dataViewModel.postValue(progress)
                }

                override fun onFinishDownload() {

                }

                override fun onFail(errorInfo: String) {

                }

            })
            downloadManager.download(DataDownloadType.GoogleCredentials, "credential.json")
        }
    }

    private fun downloadDataRootBook() {
        // File.list() returns null when book_data/image is missing or is not a folder, and
        // isNullOrEmpty treats that the same as an empty folder, so a missing image folder also
        // triggers the unpack.
        val realFile = File(
            "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/book_data",
            "data_root_book.zip"
        )
        // Extraction happens in the finish callback, or below for a zip that was never unpacked.
        if (!realFile.exists()) {
            val downloadManager = MyDownloadManager(object : MyDownloadListener {

                override fun onStartDownload() {

                }

                override fun onProgress(progress: Int) {
                    _dataViewModel.postValue(progress)
                }

                override fun onFinishDownload() {
                    val zipFile =
                        "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/book_data/data_root_book.zip"
                    val targetPath =
                        "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/"
                    unZip(zipFile, targetPath)
                }

                override fun onFail(errorInfo: String) {

                }

            })
            downloadManager.download(DataDownloadType.DataRootBook, "data_root_book.zip")
        } else if (File(realFile.parentFile, "image").list().isNullOrEmpty()) {
            // The archive holds book_data/image, which stays empty until it is unpacked.
            unZip(realFile.path, "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/")
        }
    }

    /**
     * Requests words_details_configuration.json only when it is absent; the callbacks do nothing
     * beyond reporting progress.
     */
    private fun downloadSupportFiles() {
        val realFile = File(
            "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/support_files/",
            "words_details_configuration.json"
        )
        if (!realFile.exists()) {
            val downloadManager = MyDownloadManager(object : MyDownloadListener {

                override fun onStartDownload() {

                }

                override fun onProgress(progress: Int) {
                    _dataViewModel.postValue(progress)
                }

                override fun onFinishDownload() {

                }

                override fun onFail(errorInfo: String) {

                }

            })
            downloadManager.download(DataDownloadType.SupportFiles, "words_details_configuration.json")
        }
    }

    /**
     * There is no existence check here: each FileNameTranslator entry is requested on every setup
     * run, with one MyDownloadManager per file, all writing progress to the same LiveData.
     */
    private fun downloadSupportTranslateFiles() {
        for (supportFile in FileNameTranslator.values()) {
            val downloadManager = MyDownloadManager(object : MyDownloadListener {

                override fun onStartDownload() {

                }

                override fun onProgress(progress: Int) {
                    _dataViewModel.postValue(progress)
                }

                override fun onFinishDownload() {

                }

                override fun onFail(errorInfo: String) {

                }

            })
            downloadManager.download(DataDownloadType.AppTranslatorSupport, supportFile.fileName)
        }
    }

    /**
     * Also unconditional: dictionary.json is requested on every setup run, whatever is already
     * stored.
     */
    private fun downloadWordsDictionary() {
        val downloadManager = MyDownloadManager(object : MyDownloadListener {

            override fun onStartDownload() {

            }

            override fun onProgress(progress: Int) {
                _dataViewModel.postValue(progress)
            }

            override fun onFinishDownload() {

            }

            override fun onFail(errorInfo: String) {

            }

        })
        downloadManager.download(DataDownloadType.WordsDictionary, "dictionary.json")
    }

    /**
     * Precondition: zipFilePath must name a readable zip, because the ZipFile constructor throws
     * otherwise and nothing here catches it. Files already at the same paths are overwritten,
     * because outputStream truncates them.
     */
    private fun unZip(zipFilePath: String, targetPath: String) {
        val zipFile = ZipFile(zipFilePath)
        // The canonical form resolves '..' and drops a trailing slash, so each entry's resolved
        // path can be compared against it.
        val targetDir = File(targetPath).canonicalPath
        // use closes the archive even if extracting an entry throws.
        zipFile.use { zip ->
            zip.entries().asSequence().forEach { entry ->
                // Skip entries whose path would land outside the target directory
                if (!File(targetPath, entry.name).canonicalPath.startsWith(targetDir + File.separator)) {
                    // The appended separator matters. With target /data/data/pkg, an entry
                    // resolving to /data/data/pkg2/x would pass a bare prefix test but fails this
                    // one. An entry '../x' resolving to /data/data/x is skipped, and so is an
                    // entry resolving to the target itself.
                    return@forEach
                }
                if (entry.isDirectory) {
                    File(targetPath, entry.name).mkdirs()
                } else {
                    val outputFile = File(targetPath, entry.name)
                    // Parents are created for each file because an archive need not hold separate
                    // directory entries, or may list them after their files.
                    outputFile.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input ->
                        outputFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            }
        }
    }
}
