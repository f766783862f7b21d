/*
 * Keeps the flash card screen's state: three word lists the user marks (already knew, learning,
 * should learn), each saved as a JSON file under the app's data_saved folder, and the dated word
 * files under data_flash_card. setupModel loads the saved lists and collects the dated file names
 * up to today, newest first. setupModelDateTime then loads one day's words and sets
 * totalElementWordCount, so it must run before calculatorProcess, which divides by that count to
 * post the three chart fractions. Toggling a word rewrites its list file and recomputes the
 * fractions, setupKnowledgeMap turns a page of dated files into per-day percentages, and
 * downloadData fetches audio and image assets on plain threads.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

import android.os.Environment
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.DownloadManagerFirebase
import com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.model.KnowledgeMapModel
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWord
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import java.io.File
import java.io.FileWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlashCardViewModel : ViewModel() {
    /**
     * Shared download instance, used only by downloadData.
     */
    private var downloadManagerFireBase: DownloadManagerFirebase =
        DownloadManagerFirebase.sharedInstance
    val loadingState = MutableLiveData<LoadingStateFlashCard>()
    val loadingStateKnowledgeMap = MutableLiveData<LoadingStateKnowledgeMap>()
    /**
     * Mutable sources behind the read-only modelStream and streamValue properties declared below.
     */
    internal val _stream = MutableLiveData<LanguageDatasets>()
    internal val _streamValueUnKnown = MutableLiveData<Float>()
    internal val _streamValueShouldLearn = MutableLiveData<Float>()
    internal val _streamValueAlreadyKnew = MutableLiveData<Float>()
    val modelStream: LiveData<LanguageDatasets> = _stream
    /**
     * Words of the day chosen by setupModelDateTime; calculatorProcess counts against this list,
     * so reading it before that load throws UninitializedPropertyAccessException.
     */
    internal lateinit var arrElementWordsCurrentDate: ArrayList<ElementWord>
    internal lateinit var arrElementWordsDownloadedFiles: ArrayList<ElementWord>
    /**
     * Reset by both setup methods; updateCards uses its size as the start index of the next page.
     */
    lateinit var arrAllData: ArrayList<LanguageDatasets>
    lateinit var arrAlreadyKnewElementWord: ArrayList<ElementWord>
    lateinit var arrShouldLearnElementWord: ArrayList<ElementWord>
    lateinit var arrKnowledgeMap: ArrayList<KnowledgeMapModel>
    val streamValueUnKnown: LiveData<Float> = _streamValueUnKnown
    /**
     * Delegates.notNull throws IllegalStateException if this is read before setupModelDateTime
     * assigns it.
     */
    var totalElementWordCount by Delegates.notNull<Int>()
    val streamValueShouldLearn: LiveData<Float> = _streamValueShouldLearn
    val streamValueAlreadyKnew: LiveData<Float> = _streamValueAlreadyKnew
    /**
     * Read once when the view model is created, so a later change in AppPreferences is not seen by
     * this instance.
     */
    private var codeLanguageLearn = AppPreferences.codeLanguageLearn
    /**
     * Counted only by setupKnowledgeMap; calculatorProcess does not read it.
     */
    private lateinit var arrLearningElementWord: ArrayList<ElementWord>
    /**
     * Assigned only when a file named with today's date exists.
     */
    lateinit var fileNameCurrentDay: File
    lateinit var wordOfTheDayDateTime: String
    /**
     * File names with extension, ordered newest first and ending at today; setupKnowledgeMap
     * treats index 0 as the newest day.
     */
    private lateinit var fileNameSortByDay: ArrayList<String>


    /**
     * For example, if the folder holds files for day1, day2, today and tomorrow, the list becomes
     * day1, day2, today, and is then reversed at today's file to today, day2, day1; tomorrow's
     * file is skipped. setupModelEnd runs only when a file for today exists.
     */
    fun setupModel() {
        // File reads run on the IO dispatcher, and setupModelStart is switched to Main before any
        // of them.
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                setupModelStart()
            }
            // Each list is replaced by an empty one first, so a missing saved file leaves that
            // list empty instead of keeping data from an earlier call.
            arrAllData = ArrayList()
            arrShouldLearnElementWord = ArrayList()
            arrLearningElementWord = ArrayList()
            arrAlreadyKnewElementWord = ArrayList()
            arrElementWordsDownloadedFiles = ArrayList()
            val jsonFile =
                File(
                    Environment.getDataDirectory()
                        .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_should_learn.json"
                )
            if (jsonFile.exists() == true) {
                // The saved file holds the whole list, so reading it replaces the in-memory list.
                arrShouldLearnElementWord = ElementWords.fromJson(jsonFile).elementWords
            }

            val fileLearning =
                File(
                    Environment.getDataDirectory()
                        .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_learning.json"
                )
            if (fileLearning.exists()) {
                arrLearningElementWord = ElementWords.fromJson(fileLearning).elementWords
            }

            val jsonFileAlreadyKnew =
                File(
                    Environment.getDataDirectory()
                        .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_already_knew.json"
                )
            if (jsonFileAlreadyKnew.exists() == true) {
                arrAlreadyKnewElementWord = ElementWords.fromJson(jsonFileAlreadyKnew).elementWords
            }
            val currentDate = LocalDate.now()

            fileNameSortByDay = ArrayList()
            val dir = File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_flash_card/"
            )
            // sorted() orders the Files by path, and yyyy-MM-dd names sort the same way as dates,
            // so the list runs oldest to newest.
            val files = dir.listFiles()?.sorted()
            // A missing or unreadable directory returns here, so fileNameSortByDay stays empty and
            // setupModelEnd is never called.
            if (files == null) {
                return@launch
            }

            // Flash card files are named by their date (yyyy-MM-dd); keep those up to today.
            for (file in files) {
                val fileName = file.nameWithoutExtension
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                // Every file in the folder must match the pattern, because LocalDate.parse throws
                // DateTimeParseException for any other name.
                val fileDate = LocalDate.parse(fileName, formatter)

                if (fileDate <= currentDate) {
                    fileNameSortByDay.add(file.name)
                }

                if (fileDate == currentDate) {
                    fileNameCurrentDay = File(
                        Environment.getDataDirectory()
                            .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_flash_card", file.name
                    )
                    // The files are listed in date order, so reversing at today's file leaves the
                    // names newest-first.
                    fileNameSortByDay.reverse()
                    Log.d("fileNameSortByDay", fileNameSortByDay.toString())
                    withContext(Dispatchers.Main) {
                        setupModelEnd()
                    }
                }
            }
        }
    }

    /**
     * Loads one dated word file, names the day after the file name without its extension, and
     * records the word count. It then switches to Main three times, calling Start, Delayed and End
     * in that order.
     */
    fun setupModelDateTime(fileElementWords: File) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                setupModelDateTimeStart()
            }
            arrAllData = ArrayList()
            arrElementWordsCurrentDate = ArrayList()
            arrElementWordsCurrentDate = ElementWords.fromJson(fileElementWords).elementWords
            wordOfTheDayDateTime = fileElementWords.nameWithoutExtension
            // Becomes the denominator in calculatorProcess.
            totalElementWordCount = arrElementWordsCurrentDate.size
            withContext(Dispatchers.Main) {
                setupModelDateTimeDelayed()
            }
            withContext(Dispatchers.Main) {
                setupModelDateTimeEnd()
            }
        }
    }

    /**
     * Asks for the next 20 starting where arrAllData ends; for example, a size of 40 gives
     * setupData(40, 60).
     */
    fun updateCards() {
        setupData(arrAllData.size, arrAllData.size + 20)
    }

    fun setupData(
        start: Int,
        end: Int
    ) {
        // The paging work is handed to SetupDataLoop on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            SetupDataLoop(start, end, this@FlashCardViewModel).run()
        }
    }

    /**
     * Runs on the caller's thread, so the listener is called on that same thread. A parse error
     * reaches onFail as the exception's text, and when the file does not exist neither callback is
     * called.
     */
    internal fun parseData(
        file: File,
        listener: ParseDataListener
    ) {
        if (file.exists() == true) {
            try {
                val languageDatasets = LanguageDatasets.fromFile(file)
                listener.onComplete(languageDatasets)
            } catch (e: Exception) {
                listener.onFail(e.toString())
            }
        }
    }

    internal fun downloadData(languageDatasets: LanguageDatasets) {
        // Only the two listed study types download audio; any other value skips straight to the
        // image step.
        val typeDataDownLoad = AppPreferences.typeOfDataTypeStudy
        when (typeDataDownLoad) {
            "LEARN_ENGLISH" -> {
                Thread {
                    // Audio is looked up by the learning language code, and a missing entry skips
                    // the download.
                    val audioURL = languageDatasets.audio[codeLanguageLearn]
                    if (audioURL != null) {
                        downloadManagerFireBase.download(
                            DataDownloadType.Audio,
                            audioURL,
                            FlashCardDownloadListenerOne()
                        )
                    }
                }.start()
            }

            "LEARN_OTHER_LANGUAGES" -> {
                Thread {
                    val audioURL = languageDatasets.audio[codeLanguageLearn]
                    if (audioURL != null) {
                        downloadManagerFireBase.download(
                            DataDownloadType.DataAllLanguagesAudio,
                            audioURL,
                            FlashCardDownloadListenerTwo()
                        )
                    }
                }.start()
            }
        }
        // The image step runs for every study type, but it fetches only the first imageEdited
        // entry, and only when that file is not already in the local image folder.
        Thread {
            if (languageDatasets.imageEdited.isNotEmpty()) {
                val imageFile =
                    File(
                        Environment.getDataDirectory()
                            .toString() + "/data/com.tortator.software.en30000wordwithpicture/data/image/", languageDatasets.imageEdited[0]
                    )
                if (imageFile.exists() == false) {
                    downloadManagerFireBase.download(
                        DataDownloadType.Image,
                        languageDatasets.imageEdited[0],
                        FlashCardDownloadListenerThree()
                    )
                }
            }
        }.start()
    }

    /**
     * contains relies on ElementWord equality and scans the list in order.
     */
    fun isAlreadyKnew(elementWord: ElementWord): Boolean {
        return arrAlreadyKnewElementWord.contains(elementWord)
    }

    /**
     * Flips the word's membership: a word in the list is removed and any other word is added. The
     * whole list is then written back as JSON, and the chart values are recomputed.
     */
    fun addOrRemoveAlreadyKnew(elementWord: ElementWord) {
        viewModelScope.launch(Dispatchers.IO) {
            val savedListFile =
                File(
                    Environment.getDataDirectory()
                        .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_already_knew.json"
                )
            // Without append, opening the FileWriter empties the file at once; the write below
            // replaces it with the whole updated list.
            val writer = FileWriter(savedListFile)
            try {
                if (arrAlreadyKnewElementWord.contains(elementWord)) {
                    arrAlreadyKnewElementWord.remove(elementWord)
                } else {
                    arrAlreadyKnewElementWord.add(elementWord)
                }
                val elementWords = ElementWords(arrAlreadyKnewElementWord)
                writer.write(elementWords.toJson())
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Flushing and closing in finally closes the file even when toJson or write
                // throws.
                writer.flush()
                writer.close()
            }
            calculatorProcess()
        }
    }

    /**
     * Same toggle and rewrite as addOrRemoveAlreadyKnew, but for the learning file. The recompute
     * at the end reads only the already knew and should learn lists.
     */
    fun addOrRemoveArrLearning(elementWord: ElementWord) {
        viewModelScope.launch(Dispatchers.IO) {
            val savedListFile =
                File(
                    Environment.getDataDirectory()
                        .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_learning.json"
                )
            val writer = FileWriter(savedListFile)
            try {
                if (arrLearningElementWord.contains(elementWord)) {
                    arrLearningElementWord.remove(elementWord)
                } else {
                    arrLearningElementWord.add(elementWord)
                }
                val elementWords = ElementWords(arrLearningElementWord)
                writer.write(elementWords.toJson())
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                writer.flush()
                writer.close()
            }
            calculatorProcess()
        }
    }

    fun isShouldLearn(elementWord: ElementWord): Boolean {
        return arrShouldLearnElementWord.contains(elementWord)
    }

    /**
     * Same toggle and rewrite as addOrRemoveAlreadyKnew, but for the should learn file.
     */
    fun addOrRemoveArrShouldLearn(elementWord: ElementWord) {
        viewModelScope.launch(Dispatchers.IO) {
            val savedListFile =
                File(
                    Environment.getDataDirectory()
                        .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_should_learn.json"
                )
            val writer = FileWriter(savedListFile)
            try {
                if (arrShouldLearnElementWord.contains(elementWord)) {
                    arrShouldLearnElementWord.remove(elementWord)
                } else {
                    arrShouldLearnElementWord.add(elementWord)
                }
                val elementWords = ElementWords(arrShouldLearnElementWord)
                writer.write(elementWords.toJson())
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                writer.flush()
                writer.close()
            }
            calculatorProcess()
        }
    }

    /**
     * For example, with 20 words of the day, 5 already knew and 3 should learn: valueAlreadyKnew
     * is 0.25, valueShouldLearn is 0.15, and the unknown share is 1 - 0.40 = 0.60. The three
     * values go to ChartValuesUpdate on Main in the order unknown, should learn, already knew.
     */
    internal fun calculatorProcess() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only words of the current day count, even when the saved lists hold words from other
            // days.
            val sizeAlreadyKnew = arrElementWordsCurrentDate.count { arrAlreadyKnewElementWord.contains(it) }
            val valueShouldLearn = arrElementWordsCurrentDate.count { arrShouldLearnElementWord.contains(it) }.toFloat() / totalElementWordCount
            val valueAlreadyKnew = sizeAlreadyKnew.toFloat() / totalElementWordCount

            withContext(Dispatchers.Main) {
                ChartValuesUpdate(
                    this@FlashCardViewModel,
                    1f - (valueShouldLearn + valueAlreadyKnew),
                    valueShouldLearn,
                    valueAlreadyKnew
                ).run()
            }
        }
    }

    /**
     * The range is inclusive, so setupKnowledgeMap(0, 5) reads up to six files starting at the
     * newest day. A call with end of 5 or less is treated as the first page and runs
     * KnowledgeMapLoadingBlock first.
     */
    fun setupKnowledgeMap(start: Int, end: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Replaced on every call, so it holds only this page's models, not earlier pages.
            arrKnowledgeMap = ArrayList()
            if(end <= 5) {
                withContext(Dispatchers.Main) {
                    KnowledgeMapLoadingBlock(this@FlashCardViewModel).run()
                }
            }
            for (i in start..end) {
                // Indexes past the last file are skipped, so the loop may add fewer models than
                // end - start + 1.
                if (i < fileNameSortByDay.size) {
                    val file = File(
                        Environment.getDataDirectory()
                            .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_flash_card", fileNameSortByDay[i]
                    )

                    // Each day's file is read again from disk, so the counts reflect the lists as
                    // they stand when this runs.
                    val elementWordsSelect = ElementWords.fromJson(file).elementWords
                    val totalElementWord = elementWordsSelect.size
                    var totalKnew = 0
                    var totalLearning = 0
                    var totalShouldLearn = 0
                    for (word in elementWordsSelect) {
                        if (arrAlreadyKnewElementWord.contains(word)) {
                            totalKnew++
                        }
                        if (arrShouldLearnElementWord.contains(word)) {
                            totalShouldLearn++
                        }
                        if (arrLearningElementWord.contains(word)) {
                            totalLearning++
                        }
                    }
                    // For example, 10 words with 4 already knew and 1 should learn give 40, 10 and
                    // an unknown share of 100 - 50 = 50.
                    val percentKnew = totalKnew.toFloat() / totalElementWord * 100f
                    val percentShouldLearn = totalShouldLearn.toFloat() / totalElementWord * 100f
                    val percentUnKnown = 100f - (percentKnew + percentShouldLearn)
                    // The day label is the file name without its extension.
                    val wordOfTheDayDate = file.nameWithoutExtension
                    arrKnowledgeMap.add(KnowledgeMapModel(
                        file,
                        wordOfTheDayDate,
                        percentUnKnown,
                        percentShouldLearn,
                        percentKnew
                    ))
                    Log.d("setupKnowledgeMap", i.toString())
                }
            }
            // The first page is posted as LOADED and a later one as LOAD_MORE, however many of its
            // files exist.
            withContext(Dispatchers.Main) {
                if (end <= 5) KnowledgeMapLoadedBlock(this@FlashCardViewModel).run() else setupKnowledgeMapLoadMore()
            }
            withContext(Dispatchers.Main) {
                // setupKnowledgeMapRefresh runs after both the first-page path and the load-more
                // path.
                setupKnowledgeMapRefresh()
            }
        }
    }

    /**
     * Results are delivered directly from parseData, with no switch to the main thread.
     */
    interface ParseDataListener {
        fun onComplete(languageDatasets: LanguageDatasets)
        fun onFail(errorInfo: String)
    }
}
