/*
 * Downloads a topic's word list, then fetches the language JSON, audio and first image for the
 * topic's first words, showing progress in a bottom sheet. onViewCreated makes sure the topic file
 * is on disk, fetching it first if needed. downloadJsonFile then walks the words on a background
 * thread, and each newly fetched language JSON goes through parseData and then to downloadAudio
 * and downloadImages on their own threads. The stopThread flag is shared between the dialog and
 * the word loop, and cardCount is only changed inside posts to the main looper.
 */
package com.tortator.software.en30000wordwithpicture.fragment.bottomsheetdialogfragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tortator.software.en30000wordwithpicture.databinding.FragmentDownloadBottomSheetDialogBinding
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.DownloadManagerFirebase
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.File

/**
 * Must be created through newInstanceTopic so that topic is set before onViewCreated reads it.
 */
class DownloadBottomSheetDialogFragment : BottomSheetDialogFragment() {
    lateinit var binding: FragmentDownloadBottomSheetDialogBinding
    /**
     * Read when the fragment is constructed, and the !! throws a NullPointerException if the
     * preference holds null, so the learning language must be stored before this sheet is built.
     */
    private val codeLanguageLearn: String = AppPreferences.codeLanguageLearn!!
    private var downloadManagerFireBase: DownloadManagerFirebase = DownloadManagerFirebase.sharedInstance
    /**
     * Assigned only by newInstanceTopic, not restored from arguments, so reading it before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var topic: HorizontalModel
    /**
     * Written on the main thread and read by the word loop thread; once it is true, the loop
     * returns before handling its next word.
     */
    internal var stopThread = false

    companion object {
        /**
         * Builds the sheet for one topic and keeps the topic on the instance directly rather than
         * in a Bundle.
         */
        fun newInstanceTopic(topic: HorizontalModel): DownloadBottomSheetDialogFragment {
            val fragment = DownloadBottomSheetDialogFragment()
            fragment.topic = topic
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Khởi tạo ViewBinding cho layout của BottomSheetDialogFragment
        binding = FragmentDownloadBottomSheetDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the English text when the translator returns null for this key.
        binding.tvTitle.text = Translator.getTranslator(FileNameTranslator.DataIsBeingDownloaded.fileName) ?: "Data is being downloaded."

        binding.btnDismiss.setOnClickListener {
            dismiss()
        }
        // topic.elementWords is used as the file name under this directory, both here and in
        // downloadJsonFile, so the two paths must stay identical.
        val dataRootPath = Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data_root/element_words"
        val fileTopic = File(dataRootPath, topic.elementWords)
        Log.d("fileTopic", fileTopic.toString())
        // If the topic file is already on disk, the word pass starts at once; otherwise it starts
        // only from onFinishDownload, and a failed download leaves the sheet with no further work.
        if (fileTopic.exists()) {
            downloadJsonFile(topic)
        } else {
            MyDownloadManager(object : MyDownloadListener {
                override fun onStartDownload() {
                }

                override fun onProgress(progress: Int) {
                }

                override fun onFinishDownload() {
                    downloadJsonFile(topic)
                }

                override fun onFail(errorInfo: String) {
                }
            }).download(DataDownloadType.ElementWords, topic.elementWords)
        }
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the word loop at its next iteration, while downloads started by earlier iterations
        // keep running.
        stopThread = true
    }

    /**
     * Counts images downloaded in this sheet; each one adds 25 to the progress, so the fourth one
     * reaches 100.
     */
    internal var cardCount = 0
    private fun downloadJsonFile(topic: HorizontalModel) {
        Thread {
            val dataRootPath = Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data_root/element_words"
            val fileTopic = File(dataRootPath, topic.elementWords)
            Log.d("file", fileTopic.toString())
            val elementWords = ElementWords.fromJson(fileTopic)

            // Handles at most the first 20 words; for a list of 7 words, indices 7 to 19 are
            // skipped by the size check.
            for (i in 0 until 20) {
                if (i < elementWords.elementWords.size) {
                    // Checked once per word, so dismissal takes effect between words rather than
                    // during a download.
                    if (stopThread) {
                        return@Thread
                    }

                    if (i < elementWords.elementWords.size) {
                        val word = elementWords.elementWords[i]

                        val fileLanguageData = File(
                            Environment.getDataDirectory()
                                .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_languages/json",
                            word.fileName
                        )
                        // Only a missing language JSON is fetched; when the file already exists,
                        // no audio or image download is started for that word.
                        if (!fileLanguageData.exists()) {
                            MyDownloadManager(object : MyDownloadListener {
                                override fun onStartDownload() {
                                }

                                override fun onProgress(progress: Int) {
                                }

                                override fun onFinishDownload() {
                                    // Parsing runs after the download finishes, and on success
                                    // audio and images are requested one after the other, each on
                                    // its own thread.
                                    parseData(fileLanguageData, object : ParseDataListener {
                                        override fun onComplete(languageDatasets: LanguageDatasets) {
                                            downloadAudio(languageDatasets)
                                            downloadImages(languageDatasets)
                                        }

                                        override fun onFail(errorInfo: String) {
                                        }
                                    })
                                }

                                override fun onFail(errorInfo: String) {
                                }
                            }).download(DataDownloadType.DataAllLanguagesJson, word.fileName)
                        }
                    }
                }
            }
        }.start()
    }
    /**
     * Calls the listener only when the file exists, so a missing file produces neither onComplete
     * nor onFail, and a parse exception is passed to onFail as its string.
     */
    internal fun parseData(fileDownload: File, listener: ParseDataListener) {
        if (fileDownload.exists()) {
            try {
                listener.onComplete(LanguageDatasets.fromFile(fileDownload))
            } catch (e: Exception) {
                listener.onFail(e.toString())
            }
        }
    }

    internal fun downloadAudio(languageDatasets: LanguageDatasets) {
        val typeStudy = AppPreferences.typeOfDataTypeStudy
        // Picks the download type from the study mode; any other value of the preference downloads
        // no audio.
        if(typeStudy == "LEARN_ENGLISH") {
            Thread {
                // Audio is keyed by the learning language code, and a dataset without that key is
                // skipped with no callback.
                if (languageDatasets.audio[codeLanguageLearn] != null) {
                    downloadManagerFireBase.download(
                        DataDownloadType.Audio,
                        languageDatasets.audio[codeLanguageLearn]!!,
                        object : DownloadManagerFirebase.DownloadListener {
                            override fun onStartDownload() {
                            }

                            override fun onProgress(progress: Int) {
                            }

                            override fun onFinishDownload() {
                            }

                            override fun onFail(errorInfo: String) {
                            }

                        })
                }
            }.start()
        }
        else if(typeStudy == "LEARN_OTHER_LANGUAGES") {
            Thread {
                if (languageDatasets.audio[codeLanguageLearn] != null) {
                    downloadManagerFireBase.download(
                        DataDownloadType.DataAllLanguagesAudio,
                        languageDatasets.audio[codeLanguageLearn]!!,
                        object : DownloadManagerFirebase.DownloadListener {
                            override fun onStartDownload() {
                            }

                            override fun onProgress(progress: Int) {
                            }

                            override fun onFinishDownload() {
                            }

                            override fun onFail(errorInfo: String) {
                            }

                        })
                }
            }.start()
        }
    }

    /**
     * Fetches only the first edited image of the dataset; an empty list does nothing.
     */
    internal fun downloadImages(languageDatasets: LanguageDatasets) {
        Thread {
            if (languageDatasets.imageEdited.isNotEmpty()) {
                val fileImage = File(
                    Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data/image/",
                    languageDatasets.imageEdited[0]
                )

                // An image already on disk is not downloaded, so it does not advance cardCount or
                // the progress bar.
                if (!fileImage.exists()) {
                    downloadManagerFireBase.download(
                        DataDownloadType.Image,
                        languageDatasets.imageEdited[0],
                        object : DownloadManagerFirebase.DownloadListener {
                            override fun onStartDownload() {
                            }

                            override fun onProgress(progress: Int) {
                            }

                            override fun onFinishDownload() {
                                // The view updates and the counter change are posted to the main
                                // looper so they run on the UI thread, whatever thread the
                                // callback arrives on.
                                Handler(Looper.getMainLooper()).post {
                                    cardCount++
                                    binding.downloadProgress.setProgress(cardCount * 100 / 4)
                                    // Integer math: with cardCount at 3, both the bar and the
                                    // title show 300 / 4 = 75.
                                    binding.tvTitle.text = "Data loading: " + (cardCount * 100) / 4 + "%"
                                    // At 100 the flag stops further word iterations before the
                                    // dialog closes.
                                    if(binding.downloadProgress.progress == 100) {
                                        stopThread = true
                                        dialog?.dismiss()
                                    }
                                }
                            }

                            override fun onFail(errorInfo: String) {
                            }
                        }
                    )
                }
            }
        }.start()
    }
    /**
     * Result callback for parseData: onComplete carries the parsed datasets and onFail the
     * exception text.
     */
    interface ParseDataListener {
        fun onComplete(languageDatasets: LanguageDatasets)
        fun onFail(errorInfo: String)
    }
}
