/*
 * Loads the word-data files for indices start through end of the view model's current-date list. A
 * file already on disk is parsed at once. A missing file is first downloaded and then parsed in
 * the finish callback. Each parsed dataset is added to arrAllData only if it is not already there,
 * pushed to the stream on the main looper, and passed to downloadData. The first dataset added
 * also sets the loading state to LOADED. The loop itself does not wait for the listener callbacks
 * before posting REFRESH.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

import android.os.Environment
import android.os.Handler
import android.os.Looper

import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SetupDataLoop(private val start: Int, private val end: Int, private val model: FlashCardViewModel)
{
    /**
     * coroutineScope runs inside the caller's coroutine, and the two Main-dispatcher blocks post
     * LOADING before the loop and REFRESH after it.
     */
    suspend fun run() = coroutineScope {
        withContext(Dispatchers.Main) {
            model.loadingState.postValue(LoadingStateFlashCard.LOADING)
        }
        // Both ends are inclusive. If start > end the body never runs, so only LOADING and REFRESH
        // are posted. For example, start 0 and end 2 with a list of size 2 handle indices 0 and 1
        // and skip 2.
        for (index in start..end) {
            // Out-of-range indices do nothing.
            if (index < model.arrElementWordsCurrentDate.size) {
                // A fixed folder under the data directory; the file name comes from the list entry
                // at this index.
                var path =
                    Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data_languages/json"
                val file = File(path, model.arrElementWordsCurrentDate[index].fileName)
                // Parse the local file if present, otherwise download it first
                if (file.exists()) {
                    // Entries already in arrElementWordsDownloadedFiles are skipped. Nothing in
                    // this file adds to that list.
                    if (!model.arrElementWordsDownloadedFiles.contains(model.arrElementWordsCurrentDate[index])
                    ) {
                        model.parseData(
                            file,
                            object : FlashCardViewModel.ParseDataListener {
                                override fun onComplete(languageDatasets: LanguageDatasets) {
                                    languageDatasets.let {
                                        // This check keeps duplicates out of arrAllData and
                                        // depends on how LanguageDatasets defines equality.
                                        if (!model.arrAllData.contains(it)) {
                                            model.arrAllData.add(languageDatasets)
                                            // Setting value must happen on the main thread, so the
                                            // update is posted through a Handler on the main
                                            // looper.
                                            Handler(Looper.getMainLooper()).post { model._stream.value = languageDatasets }
                                            // A size of 1 means this is the first dataset added,
                                            // so LOADED is set once and not again for later files.
                                            if (model.arrAllData.size == 1) {
                                                Handler(Looper.getMainLooper()).post { model.loadingState.value = LoadingStateFlashCard.LOADED }
                                            }
                                        }
                                    }
                                    // Runs even when the dataset was already in arrAllData.
                                    model.downloadData(languageDatasets)
                                }

                                // Parse failures are ignored: nothing is added and the loading
                                // state does not change.
                                override fun onFail(errorInfo: String) {
                                }
                            })
                    }
                } else {
                    // The index is captured by the listener and read again when the download
                    // finishes.
                    MyDownloadManager(object : MyDownloadListener {
                        override fun onStartDownload() {
                        }

                        override fun onProgress(progress: Int) {
                        }

                        // Download failures are ignored, so that entry is never parsed.
                        override fun onFail(errorInfo: String) {
                        }

                        override fun onFinishDownload() {
                            // Same duplicate check as the local branch, made when the download
                            // finishes.
                            if (!model.arrElementWordsDownloadedFiles.contains(model.arrElementWordsCurrentDate[index])
                            ) {
                                // Parses the same File built above, and handles the result the
                                // same way as the local branch.
                                model.parseData(
                                    file,
                                    object : FlashCardViewModel.ParseDataListener {
                                        override fun onComplete(languageDatasets: LanguageDatasets) {
                                            languageDatasets.let {
                                                if (!model.arrAllData.contains(it)) {
                                                    model.arrAllData.add(languageDatasets)
                                                    Handler(Looper.getMainLooper()).post { model._stream.value = languageDatasets }
                                                    if (model.arrAllData.size == 1) {
                                                        Handler(Looper.getMainLooper()).post {
                                                            model.loadingState.value = LoadingStateFlashCard.LOADED
                                                        }
                                                    }
                                                }
                                            }
                                            model.downloadData(languageDatasets)
                                        }

                                        override fun onFail(errorInfo: String) {
                                        }
                                    })
                            }
                        }
                    }).download(
                        DataDownloadType.DataAllLanguagesJson,
                        model.arrElementWordsCurrentDate[index].fileName
                    )
                }
            }
        }
        // Posted once every index in the range has been visited.
        withContext(Dispatchers.Main) {
            model.loadingState.postValue(LoadingStateFlashCard.REFRESH)
        }
    }
}
