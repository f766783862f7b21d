/*
 * Loads one topic's word list and its saved completion percentage, reads three saved word lists
 * (should learn, learning, already knew), and builds word cards in batches. Each card comes from
 * the word's JSON file, which is downloaded first when absent, and is handed out through
 * getCardModel one at a time. The two loading-state LiveData report setup and batch progress. The
 * init block starts loading the saved lists at construction. setupModelTopic must finish before
 * setupData, updateCards or savedCompletedPercentage, because they read the word list,
 * configuration file and configuration it assigns.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.viewmodel

import android.os.Environment
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortator.software.en30000wordwithpicture.ApplicationConfiguration
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.DownloadManagerFirebase
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementConfigurationTopics
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWord
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import java.io.File
import java.io.FileNotFoundException
import java.io.FileWriter
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LockFullScreenViewModel : ViewModel() {


    /**
     * Receives SETUP_MODEL and END_SETUP_MODEL from setupModelTopic, and LOADING and LOADED from
     * setupData, so observers tell the phase apart by the value alone.
     */
    val loadingStateLockFullScreenViewModel = MutableLiveData<LoadingStateLockFullScreenViewModel>()
    /**
     * Goes LOADING, then LOADED around the read of the saved lists; LOADED is posted even when
     * every file is missing or fails to parse.
     */
    internal val loadingStateKnowledgeMapLockFullScreen =
        MutableLiveData<LoadingStateKnowledgeMapLockFullScreen>()

    /**
     * arrElementWords is set by setupModelTopic; the saved element word lists are replaced by the
     * saved files when those exist.
     */
    internal lateinit var arrElementWords: ArrayList<ElementWord>
    /**
     * Cards parsed so far, in the order parseData adds them. Its size is the start index of the
     * next batch in updateCards and the numerator of the completion percentage.
     */
    var arrData: ArrayList<LanguageDatasets> = arrayListOf()
    /**
     * Subset of arrData whose English word was in the should-learn list when the card was parsed;
     * later toggles do not change it.
     */
    var arrDataShouldLearn: ArrayList<LanguageDatasets> = arrayListOf()
    /**
     * Same as arrDataShouldLearn, but checked against the already-knew list.
     */
    var arrDataAlreadyKnew: ArrayList<LanguageDatasets> = arrayListOf()

    /**
     * Filled from the saved should-learn file; isShouldLearn tests membership with ElementWord
     * equality.
     */
    var arrShouldLearnElementWord: ArrayList<ElementWord> = arrayListOf()
    var arrAlreadyKnewElementWord: ArrayList<ElementWord> = arrayListOf()
    /**
     * Filled from the saved learning file; nothing else in this class reads it.
     */
    var arrLearningElementWord: ArrayList<ElementWord> = arrayListOf()

    /**
     * Reading this before setupModelTopic assigns it throws IllegalStateException, because it uses
     * a notNull delegate.
     */
    var  completedPercentage:Long by Delegates.notNull<Long>()

    /**
     * Assigned in setupModelTopic; savedCompletedPercentage writes to this file, so it fails if
     * called before setup.
     */
    private lateinit var fileConfigurationTopics: File
    private lateinit var configurationTopic: ElementConfigurationTopics

    lateinit var topicName:String

    private var downloadManagerFireBase = DownloadManagerFirebase.getSharedInstance()

    private var  _dataCardModel = MutableLiveData<LanguageDatasets>()

    private val _streamValueUnKnown = MutableLiveData<Float>()
    private val _streamValueShouldLearn = MutableLiveData<Float>()
    private val _streamValueAlreadyKnew = MutableLiveData<Float>()

    /**
     * Size of arrElementWords, assigned in setupModelTopic; it has the same notNull rule as
     * completedPercentage.
     */
    var totalElementWordCount: Int by Delegates.notNull<Int>()

    /**
     * Read once when the view model is created, so a later preference change does not change which
     * audio this instance downloads.
     */
    private val codeLanguageLearn = AppPreferences.codeLanguageLearn

    init {
        setupDataKnowledge()
    }

    val getCardModel: MutableLiveData<LanguageDatasets>
        get() = _dataCardModel

    val streamValueUnKnown: LiveData<Float>
        get() = _streamValueUnKnown

    val streamValueShouldLearn: LiveData<Float>
        get() = _streamValueShouldLearn

    val streamValueAlreadyKnew: LiveData<Float>
        get() = _streamValueAlreadyKnew

    /**
     * Reads the topic's words from fileTopic and the file named elementConfigurationTopics from
     * the element_configuration_topics directory. The !! on the word list means a null parse
     * throws inside the coroutine.
     */
    fun setupModelTopic(fileTopic: File, elementConfigurationTopics: String) {

        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loadingStateLockFullScreenViewModel.postValue(LoadingStateLockFullScreenViewModel.SETUP_MODEL)
            }

            arrElementWords = ElementWords.fromJson(fileTopic)!!.elementWords
            totalElementWordCount = arrElementWords.size

            fileConfigurationTopics = File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_root/element_configuration_topics",
                elementConfigurationTopics
            )


            // The catch handles both a missing or unreadable file and a null parse (through !!).
            // It falls back to a new configuration with percentage 0.
            try {
                configurationTopic = ElementConfigurationTopics.fromFile(fileConfigurationTopics)!!
                completedPercentage = configurationTopic.completedPercentage
            } catch (e: Exception) {

                configurationTopic =
                    ElementConfigurationTopics(elementConfigurationTopics, null, null, 0)
                completedPercentage = 0

            }

            withContext(Dispatchers.Main) {
                loadingStateLockFullScreenViewModel.postValue(LoadingStateLockFullScreenViewModel.END_SETUP_MODEL)
            }
        }
    }

    /**
     * Percentage is parsed cards divided by topic words times 100, truncated to Long. For example,
     * 45 of 120 gives 37.5, which becomes 37. With an empty word list, 0/0 gives NaN, which
     * becomes 0. Only the identification and percentage are written; the two middle fields are
     * null.
     */
    fun savedCompletedPercentage() {
        Thread(Runnable {

            val percentage = arrData.size.toFloat() / arrElementWords.size.toFloat() * 100f
            val json = ElementConfigurationTopics(
                configurationTopic.identification,
                null,
                null,
                percentage.toLong()
            ).toJson()


            fileConfigurationTopics.writeText(json)

        }).start()

    }

    private fun setupDataKnowledge() {

        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loadingStateKnowledgeMapLockFullScreen.postValue(LoadingStateKnowledgeMapLockFullScreen.LOADING)
            }

            // The three saved file names do not include the topic, so these lists are shared by
            // every topic.
            var fileShouldLearn: File = File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved",
                "element_words_topic_should_learn.json"
            )

            // If the file is absent or fails to parse, arrShouldLearnElementWord stays empty.
            if (fileShouldLearn.exists()) {
                try {
                    arrShouldLearnElementWord =
                        ElementWords.fromJson(fileShouldLearn)?.elementWords!!
                } catch (e: Exception) {
                }
            }


            var fileLearning: File = File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved",
                "element_words_topic_learning.json"
            )

            if (fileLearning.exists()) {
                try {
                    arrLearningElementWord = ElementWords.fromJson(fileLearning)?.elementWords!!
                } catch (e: Exception) {
                }
            }

            var fileAlreadyKnew: File = File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved",
                "element_words_topic_already_knew.json"
            )

            if (fileAlreadyKnew.exists()) {
                try {
                    arrAlreadyKnewElementWord =
                        ElementWords.fromJson(fileAlreadyKnew)?.elementWords!!
                } catch (e: Exception) {
                }
            }
            withContext(Dispatchers.Main) {
                loadingStateKnowledgeMapLockFullScreen.postValue(LoadingStateKnowledgeMapLockFullScreen.LOADED)
            }

        }
    }




    /**
     * Continues after the last parsed card. With 21 cards it requests indices 21..41. Words still
     * downloading are not counted in arrData.
     */
    fun updateCards() {
        var from = arrData.size

        setupData(from, from + 20)

    }

    /**
     * Covers indices start through end inclusive, so setupData(0, 20) covers 21 words. Indices
     * past the list end are skipped, so a range beyond it only posts LOADING and LOADED.
     */
    fun setupData(start: Int, end: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loadingStateLockFullScreenViewModel.postValue(LoadingStateLockFullScreenViewModel.LOADING)
            }


            for (id in start..end) {
                if (id >= arrElementWords.size)
                    continue

                var fileJson: File = File(
                    Environment.getDataDirectory()
                        .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_languages/json",
                    arrElementWords[id].fileName
                )
                // A present file is parsed now. An absent one is downloaded, then parsed in
                // onFinishDownload, which may be after this loop has ended.
                if (fileJson.exists()) {
                    try {
                        parseData(fileJson)
                    } catch (e: Exception) {
                        Log.e("Parse Data Error", "$e")
                    }
                } else {


                    // onFail does nothing, so a failed download leaves that word without a card
                    // and without a logged error.
                    var downloadManager = MyDownloadManager(object : MyDownloadListener {
                        override fun onStartDownload() {

                        }

                        override fun onFinishDownload() {

                            try {
                                parseData(fileJson)
                            } catch (e: Exception) {
                                Log.e("Parse Data Error", "$e")
                            }

                        }

                        override fun onProgress(progress: Int) {

                        }

                        override fun onFail(errorInfo: String) {

                        }


                    })

                    downloadManager.download(DataDownloadType.DataAllLanguagesJson, arrElementWords[id].fileName)
                }


                // LOADED is posted as soon as the first card is present, so the first card ends the
                // loading state; each batch posts it again once all of its words are read or sent
                // to download.
                if (arrData.size == 1)
                    loadingStateLockFullScreenViewModel.postValue(LoadingStateLockFullScreenViewModel.LOADED)


            }
            // Posted when the loop ends; downloads started in the loop may still be running.
            loadingStateLockFullScreenViewModel.postValue(LoadingStateLockFullScreenViewModel.LOADED)


        }


    }





    /**
     * Reads the card and starts a background download of its audio in the learned language. If the
     * card is new, it adds the card, posts it, and sorts it into the should-learn and already-knew
     * subsets. It is called from setupData's IO coroutine and from download callbacks.
     */
    @Throws(FileNotFoundException::class)
    internal fun parseData(fileJson: File) {

        var languageDatasets = LanguageDatasets.fromFile(fileJson)

        Thread {
            // The audio map is keyed by language code. A missing entry skips the download, and the
            // finish callback does nothing with the file.
            val audioFileUrl = languageDatasets!!.audio[codeLanguageLearn]
            if (audioFileUrl != null)
                downloadManagerFireBase!!.download(
                    DataDownloadType.DataAllLanguagesAudio,
                    audioFileUrl,
                    object : DownloadManagerFirebase.DownloadListener {
                        override fun onStartDownload() {}
                        override fun onProgress(progress: Int) {}
                        override fun onFinishDownload() {

                        }

                        override fun onFail(errorInfo: String) {}
                    })

        }.start()


        // Uses LanguageDatasets equality, so parsing the same file again adds no duplicate card
        // and posts nothing.
        if (!arrData.contains(languageDatasets)) {
            arrData.add(languageDatasets)


            // The word's en-GB translation and its derived file name form the ElementWord. The
            // membership tests below match only when both fields equal those of a saved entry.
            var elementWord = ElementWord(
                languageDatasets!!.translate["en-GB"] as String,
                getValidFileName(languageDatasets!!.translate["en-GB"] as String)
            )

            var isShouldLearn = isShouldLearn(elementWord)
            var isAlreadyKnew = isAlreadyKnew(elementWord)

            // Each card is handed to the main thread on its own (postValue keeps only the latest of
            // the cards parsed at once).
            viewModelScope.launch(Dispatchers.Main) { _dataCardModel.value = languageDatasets!! }

            if (isShouldLearn)
                arrDataShouldLearn.add(languageDatasets)

            if (isAlreadyKnew)
                arrDataAlreadyKnew.add(languageDatasets)


        }

    }


    fun isShouldLearn(elementWord: ElementWord): Boolean {

        return arrShouldLearnElementWord.contains(elementWord)

    }

    /**
     * Flips membership: the word is removed if present, otherwise added. The whole list is then
     * written over the saved should-learn file.
     */
    fun addOrRemoveArrShouldLearn(elementWord: ElementWord) {

        viewModelScope.launch(Dispatchers.IO) {
            val element_file: File = File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved",
                "element_words_topic_should_learn.json"
            )

            // FileWriter empties the file on opening, before the toggle runs; the file is only
            // complete again after write and close.
            val fileWriter = FileWriter(element_file)
            if (arrShouldLearnElementWord.contains(elementWord))
                arrShouldLearnElementWord.remove(elementWord)
            else
                arrShouldLearnElementWord.add(elementWord)


            fileWriter.write(ElementWords(arrShouldLearnElementWord).toJson())
            fileWriter.flush()
            fileWriter.close()

        }

    }

    fun isAlreadyKnew(elementWord: ElementWord): Boolean {

        return arrAlreadyKnewElementWord.contains(elementWord)

    }

    /**
     * Same toggle as addOrRemoveArrShouldLearn, applied to the already-knew list and file. It also
     * writes the new list size to the count file.
     */
    fun addOrRemoveAlreadyKnew(elementWord: ElementWord) {

        viewModelScope.launch(Dispatchers.IO) {
            val element_file: File = File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved",
                "element_words_topic_already_knew.json"
            )

            val fileWriter = FileWriter(element_file)
            if (arrAlreadyKnewElementWord.contains(elementWord))
                arrAlreadyKnewElementWord.remove(elementWord)
            else
                arrAlreadyKnewElementWord.add(elementWord)

            fileWriter.write(ElementWords(arrAlreadyKnewElementWord).toJson())
            fileWriter.flush()
            fileWriter.close()
            // The count that the daily job (Hen_Gio_JobService) posts.
            File(ApplicationConfiguration.instance.filesDir, "dem_tu_vung_da_hoc.txt").writeText(arrAlreadyKnewElementWord.size.toString())

        }


    }


    /**
     * Trims, turns spaces into underscores, drops every character outside A-Z, a-z, 0-9,
     * underscore, dot, semicolon and comma, then lowercases with the default locale and adds
     * ".json". For example, " Ice cream! " becomes "Ice_cream!", then "Ice_cream", then
     * "ice_cream.json".
     */
    private fun getValidFileName(fileName: String): String {
        return fileName.trim().replace(" ", "_")
            .replace("[^A-Za-z0-9_.;,]".toRegex(), "")
            .lowercase(Locale.getDefault()) + ".json"
    }

}
