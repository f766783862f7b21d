package com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel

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
import com.tortator.software.en30000wordwithpicture.fragment.profile.model.VocabularyReviewModel
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementConfigurationTopics
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWord
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.CollectionVocabularyData
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences

import java.io.File
import java.io.FileWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopicVocabularyViewModel : ViewModel() {

    //Trạng thái  UI.
    val loadingStateTopicVocabulary = MutableLiveData<LoadingStateTopicVocabulary>()
    lateinit var arrData: ArrayList<LanguageDatasets>

    //Danh sách các từ chưa biết.
    lateinit var arrDataShouldLearn: ArrayList<LanguageDatasets>

    //Danh sách các từ đã biết
    lateinit var arrDataAlreadyKnew: ArrayList<LanguageDatasets>

    //bộ phận xử lý tải dữ liệu trên firebase.
    private var downloadManagerFireBase = DownloadManagerFirebase.getSharedInstance()

    //Các từ ngữ của chủ đề đang xét.
    lateinit var arrElementWords: ArrayList<ElementWord>

    //Danh sách các từ cần học, đã biết và đang học.
    lateinit var arrShouldLearnElementWord: ArrayList<ElementWord>
    lateinit var arrAlreadyKnewElementWord: ArrayList<ElementWord>
    lateinit var arrLearningElementWord: ArrayList<ElementWord>

    //Chủ đề đang xử lý dữ liệu ở thời điểm hiện tại.
    lateinit var topicName: String

    //Các file data từ ngữ đã được tải về.
    lateinit var arrElementWordsDownloadedFiles: ArrayList<ElementWord>

    //File chứa thông tin cấu hình của chủ đề.
    private lateinit var fileConfigurationTopics: File

    //Dữ liệu thông tin cấu hình của chủ đề.
    private lateinit var configurationTopic: ElementConfigurationTopics

    //Phần trăm xử lý.
    var completedPercentage by Delegates.notNull<Long>()


    //Dữ liệu của từ ngữ hiện tại.
    var _dataCardModel: MutableLiveData<LanguageDatasets> = MutableLiveData<LanguageDatasets>()

    //Dữ liệu của từng loại.
    var _dataCollectionCardModel = MutableLiveData<ArrayList<CollectionVocabularyData>>()


    val getCardModel: MutableLiveData<LanguageDatasets>
        get() = _dataCardModel

    val getCollectionCardModel: MutableLiveData<ArrayList<CollectionVocabularyData>>
        get() = _dataCollectionCardModel

    //Lưu trữ thông tin các từ chưa biết trong chủ đề đang xét đến hiên tại
    val _streamValueUnKnown = MutableLiveData<Float>()
    val streamValueUnKnown: LiveData<Float>
        get() = _streamValueUnKnown

    //Lưu trữ thông tin các từ cần ghi nhớ trong chủ đề đang xét đến hiên tại
    val _streamValueShouldLearn = MutableLiveData<Float>()
    val streamValueShouldLearn: LiveData<Float>
        get() = _streamValueShouldLearn

    //Lưu trữ thông tin các từ đã biết trong chủ đề đang xét đến hiên tại
    val _streamValueAlreadyKnew = MutableLiveData<Float>()
    val streamValueAlreadyKnew: LiveData<Float>
        get() = _streamValueAlreadyKnew

    //Duyệt từ của ngày hôm nay.
    private lateinit var vocabularyReviewModel: VocabularyReviewModel
    /**
     * This starts from today's saved file; each word the flash cards show is added to it once.
     */
    private var arrSavedVocabularyReviewElementWords: ArrayList<ElementWord> = ArrayList()

    //Tổng số từ trong chủ đề đang xét đến.
    var totalElementWordCount by Delegates.notNull<Int>()
    private var codeLanguageLearn = AppPreferences.codeLanguageLearn

    /**
     * This runs when the ViewModel is created, on the creating thread, so reading the day's file
     * blocks that thread.
     */
    init {
        //Tải dữ liệu ôn tập từ vựng của ngày hiện tại, file được đặt tên theo ngày.
        setupVocabularyReviewCurrentDay()
    }

    //load dữ liệu ban đầu cho model.
    fun setupModel(
        elementWords: String,
        elementConfigurationTopics: String,
        topicName: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // postValue is asynchronous from any thread, so switching to Main only orders it after
            // work done before this point.
            withContext(Dispatchers.Main){
                loadingStateTopicVocabulary.postValue(LoadingStateTopicVocabulary.SETUP_MODEL)
            }

            // The lists are replaced on an IO thread. Any setupData or calculatorProcess call
            // before END_SETUP_MODEL may find lateinit properties that are not yet set.
            arrData = arrayListOf()
            arrDataShouldLearn = arrayListOf()
            arrDataAlreadyKnew = arrayListOf()

            arrShouldLearnElementWord = arrayListOf()
            arrLearningElementWord = arrayListOf()
            arrAlreadyKnewElementWord = arrayListOf()

            // This records the words whose cards are already in arrData for the current topic.
            // Clearing it lets setupData load them again.
            arrElementWordsDownloadedFiles = arrayListOf()

            //Thiết lập dữ liệu cho chủ đề đang xét đến.
            val fileElementWords =
                File(
                    Environment.getDataDirectory().toString() +
                            "/data/com.tortator.software.en30000wordwithpicture/data_root/element_words",
                    elementWords
                )

            this@TopicVocabularyViewModel.topicName = topicName
            arrElementWords = arrayListOf()
            // There is no try here, so an unreadable topic file fails this coroutine before
            // END_SETUP_MODEL is posted.
            arrElementWords = ElementWords.fromJson(fileElementWords).elementWords
            totalElementWordCount = this@TopicVocabularyViewModel.arrElementWords.size

            fileConfigurationTopics =
                File(
                    Environment.getDataDirectory().toString() +
                            "/data/com.tortator.software.en30000wordwithpicture/data_root/element_configuration_topics",
                    elementConfigurationTopics
                )

            //Lấy thông tin cấu hình của chủ đề đang xét đến.
            try {

                configurationTopic = ElementConfigurationTopics.fromFile(fileConfigurationTopics)
                completedPercentage = configurationTopic.completedPercentage
            } catch (e: Exception) {
                // A missing or unreadable configuration falls back to 0 percent, keeping the
                // topic's file name as its identification.
                configurationTopic =
                    ElementConfigurationTopics(elementConfigurationTopics, null, null, 0)
                completedPercentage = 0
            }

            //Lưu trữ yêu cầu hiển thị các từ nếu có.

            //Tập tin data chứa tất cả các từ mà cần ghi nhớ.
            val fileShouldLearnElementWords = File(
                Environment.getDataDirectory()
                        .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_topic_should_learn.json"
            )
            // A missing or corrupt saved list leaves the empty list set above, so the topic starts
            // with no marked words.
            if (fileShouldLearnElementWords.exists()) {
                try {
                    arrShouldLearnElementWord = ElementWords.fromJson(fileShouldLearnElementWords).elementWords
                } catch (e: Exception) {

                }
            }

            //Tập tin data chứa tất cả các từ mà đã biết.
            val fileAlreadyKnewElementWords = File(
                Environment.getDataDirectory()
                        .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_topic_already_knew.json"
            )
            if (fileAlreadyKnewElementWords.exists()) {
                try {
                    arrAlreadyKnewElementWord = ElementWords.fromJson(fileAlreadyKnewElementWords).elementWords
                } catch (e: Exception) {

                }
            }

            withContext(Dispatchers.Main){
                loadingStateTopicVocabulary.postValue(LoadingStateTopicVocabulary.END_SETUP_MODEL)
            }
        }
    }

    //Cập nhật thêm các card data.
    fun updateCards() {
        // The range start..end is inclusive, so each call asks for 21 positions, from arrData.size
        // to arrData.size + 20.
        setupData(arrData.size, arrData.size + 20)
    }

    //Tải dữ liệu các card từ start đến end.
    fun setupData(start: Int, end: Int) {
        viewModelScope.launch(Dispatchers.IO) {

            withContext(Dispatchers.Main){
                loadingStateTopicVocabulary.postValue(LoadingStateTopicVocabulary.LOADING)
            }

            val arrTempCollectionVocabularyData = arrayListOf<CollectionVocabularyData>()

            //Tải vđ liệu từ start đến end.
            for (index in start..end) {

                // Indexes past the end of the topic are skipped.
                if (index < arrElementWords.size) {
                    //Nếu file tồn tại rồi thì chỉ cần gọi hàm parse là xong.
                    val file = File(
                        Environment.getDataDirectory().toString() +
                                "/data/com.tortator.software.en30000wordwithpicture/data_languages/json",
                        arrElementWords[index].fileName
                    )
                    if (file.exists()) {
                        // This guard stops a second parse and second download of a word that was
                        // already loaded by an earlier setupData call with overlapping ranges.
                        if (!arrElementWordsDownloadedFiles.contains(arrElementWords[index])) {
                            parseData(file, object : ParseDataListener {
                                override fun onComplete(languageDatasets: LanguageDatasets) {

                                    //Nếu chưa được add vào thì mới chạy code phía dưới.
                                    if (!arrData.contains(languageDatasets)) {
                                        //Kiểm tra xem có nằm trong list cần học không
                                        val elementWord =
                                            ElementWord(languageDatasets.translate[codeLanguageLearn]!!,getValidFileName(languageDatasets.translate[codeLanguageLearn]!!))

                                        val isShouldLearn = isShouldLearn(elementWord)
                                        val isAlreadyKnew = isAlreadyKnew(elementWord)

                                        val collectionVocabularyData = CollectionVocabularyData(
                                            languageDatasets,
                                            isShouldLearn = isShouldLearn,
                                            isAlreadyKnew = isAlreadyKnew
                                        )
                                        arrTempCollectionVocabularyData.add(collectionVocabularyData)

                                        if (isShouldLearn) {
                                            arrDataShouldLearn.add(languageDatasets)
                                        }
                                        if (isAlreadyKnew) {
                                            arrDataAlreadyKnew.add(languageDatasets)
                                        }

                                        // The check runs before the add, so LOADED is posted when
                                        // the fifth new card is about to be added.
                                        if (arrData.size == 4) {
                                            loadingStateTopicVocabulary.postValue(LoadingStateTopicVocabulary.LOADED)
                                        }

                                        // The word is marked as handled only after a successful
                                        // parse. A failed parse leaves it unmarked, so a later
                                        // setupData call tries it again.
                                        arrElementWordsDownloadedFiles.add(arrElementWords[index])
                                        arrData.add(languageDatasets)

                                        //We only post a new data when the data is added.
                                        _dataCardModel.postValue(languageDatasets)

                                    }

                                    //Tải về cho next storage.
                                    downloadData(languageDatasets)
                                }

                                override fun onFail(errorInfo: String) {
                                    Log.d("onFail parsedata", errorInfo)
                                }
                            })
                        }
                    }
                    //Nếu chưa tồn tại thì phải tải về lại.
                    else {
                        val downloadListener = object : MyDownloadListener {
                            override fun onFinishDownload() {
                                // This check runs again when the download finishes, because
                                // another setupData call may have loaded the same word while it
                                // was downloading.
                                if (!arrElementWordsDownloadedFiles.contains(arrElementWords[index])) {
                                    //Nếu tải xong thì add lại và gọi parse.
                                    parseData(file, object : ParseDataListener {
                                        override fun onComplete(languageDatasets: LanguageDatasets) {

                                            //Nếu chưa được add vào thì mới chạy code phía dưới.
                                            if (!arrData.contains(languageDatasets)) {
                                                //Kiểm tra xem có nằm trong list cần học không
                                                val elementWord =
                                                    ElementWord(languageDatasets.translate[codeLanguageLearn]!!,getValidFileName(languageDatasets.translate[codeLanguageLearn]!!))
                                                val isShouldLearn = isShouldLearn(elementWord)
                                                val isAlreadyKnew = isAlreadyKnew(elementWord)

                                                val collectionVocabularyData =
                                                    CollectionVocabularyData(
                                                        languageDatasets,
                                                        isShouldLearn = isShouldLearn,
                                                        isAlreadyKnew = isAlreadyKnew
                                                    )
                                                arrTempCollectionVocabularyData.add(
                                                    collectionVocabularyData
                                                )

                                                if (isShouldLearn) {
                                                    arrDataShouldLearn.add(languageDatasets)
                                                }
                                                if (isAlreadyKnew) {
                                                    arrDataAlreadyKnew.add(languageDatasets)
                                                }

                                                if (arrData.size == 4) {
                                                    loadingStateTopicVocabulary.postValue(LoadingStateTopicVocabulary.LOADED)
                                                }

                                                arrElementWordsDownloadedFiles.add(
                                                    arrElementWords[index]
                                                )
                                                arrData.add(languageDatasets)

                                                //We only post a new data when the data is added.
                                                _dataCardModel.postValue(
                                                    languageDatasets
                                                )

                                            }

                                            //Tải về cho next storage.
                                            downloadData(languageDatasets)
                                        }

                                        override fun onFail(errorInfo: String) {
                                            Log.d("onFail parsedata", errorInfo)
                                        }
                                    })
                                }
                            }

                            override fun onStartDownload() {}
                            override fun onProgress(progress: Int) {}
                            override fun onFail(errorInfo: String) {}
                        }

                        //Sử dụng đối tượng MyDownloadManager để kích hoạt tải về.
                        val downloadManager = MyDownloadManager(downloadListener)
                        // The file name is the same one used in the path above, so a finished
                        // download is read from that same path.
                        downloadManager.download(
                            DataDownloadType.DataAllLanguagesJson,
                            "" + arrElementWords[index].fileName
                        )
                    }
                }
            }
            // Parsing of files that already exist runs inside this loop, so their cards are
            // already in the list. Cards from downloads that finish later are added after this
            // post, so this emission never includes them.
            _dataCollectionCardModel.postValue(arrTempCollectionVocabularyData)
            withContext(Dispatchers.Main){
                loadingStateTopicVocabulary.postValue(LoadingStateTopicVocabulary.REFRESH)
            }
        }

    }

    //Hàm tiện ích dùng để phân tích data từ file.
    // One card at a time: loads that overlap (the pager's load more, downloads) add each card once.
    @Synchronized
    fun parseData(file: File, listener: ParseDataListener) {
        // A missing file calls neither onComplete nor onFail, so the caller gets no callback at
        // all.
        if (file.exists()) {
            try {
                val languageDatasets = LanguageDatasets.fromFile(file)
                listener.onComplete(languageDatasets)
            } catch (e: Exception) {
                listener.onFail(e.toString())
            }
        }
    }

    //Hàm tùy biến tải về cho các storage tiếp theo.
    fun downloadData(languageDatasets: LanguageDatasets) {

        // Audio is fetched only for the two known study types. The image download below runs for
        // every type.
        val typeOfDataTypeStudy = AppPreferences.typeOfDataTypeStudy

        //Giả sử chọn LEARN_ENGLISH.
        if (typeOfDataTypeStudy == "LEARN_ENGLISH") {
            //Tải data của tiếng Anh.
            Thread {
                //Tải dữ liệu audio phát âm cho ngôn ngữ đang học.
                if (languageDatasets.audio[codeLanguageLearn] != null) {

                    downloadManagerFireBase.download(
                        DataDownloadType.Audio,
                        languageDatasets.audio[codeLanguageLearn]!!,
                        object : DownloadManagerFirebase.DownloadListener {
                            override fun onStartDownload() {}
                            override fun onProgress(progress: Int) {}
                            override fun onFinishDownload() {

                            }

                            override fun onFail(errorInfo: String) {}
                        })
                }

            }.start()

        }
        //Nếu học ngôn ngữ khác thì tải audio của ngôn ngữ đó.
        else if (typeOfDataTypeStudy == "LEARN_OTHER_LANGUAGES") {
            Thread {

                //Tải dữ liệu audio cho ngôn ngữ đang học.
                if (languageDatasets.audio[codeLanguageLearn] != null) {
                    downloadManagerFireBase.download(
                        DataDownloadType.DataAllLanguagesAudio,
                        languageDatasets.audio[codeLanguageLearn]!!,
                        object : DownloadManagerFirebase.DownloadListener {
                            override fun onStartDownload() {}
                            override fun onProgress(progress: Int) {}
                            override fun onFinishDownload() {

                            }

                            override fun onFail(errorInfo: String) {}
                        })
                }

            }.start()
        }

        Thread {
            //Tải ảnh cho hệ thống.

            if (languageDatasets.imageEdited.isNotEmpty() && !File(
                    Environment.getDataDirectory().toString() +
                            "/data/com.tortator.software.en30000wordwithpicture/data/image/",
                    languageDatasets.imageEdited[0]
                ).exists()
            ) {
                downloadManagerFireBase.download(
                    DataDownloadType.Image,
                    languageDatasets.imageEdited[0],
                    object : DownloadManagerFirebase.DownloadListener {
                        override fun onStartDownload() {}
                        override fun onProgress(progress: Int) {}
                        override fun onFinishDownload() {
                        }

                        override fun onFail(errorInfo: String) {}
                    })
            }

        }.start()
    }

    //Kiểm tra từ đã biết hay chưa.
    fun isAlreadyKnew(elementWord: ElementWord): Boolean {
        return arrAlreadyKnewElementWord.contains(elementWord)
    }

    //Add or remove các từ đã biết
    fun addOrRemoveAlreadyKnew(
        elementWord: ElementWord,
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            val fileAlreadyKnewElementWord = File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_topic_already_knew.json"
            )
            // Creating the FileWriter truncates the file before the list changes. If the write
            // throws, the file stays empty while the in-memory list is kept.
            val fw = FileWriter(fileAlreadyKnewElementWord)
            try {
                // Toggling means a second call with an equal word removes it again. Equality
                // depends on ElementWord's equals.
                val contains = arrAlreadyKnewElementWord.contains(elementWord)
                //Nếu từ thah được đã tồn tại rồi thì xoá đi, còn nếu chưa thì thêm vào.
                if (contains) {
                    arrAlreadyKnewElementWord.remove(elementWord)
                } else {
                    arrAlreadyKnewElementWord.add(elementWord)
                }

                //Lưu kết quả vào file.
                val elementWords = ElementWords(arrAlreadyKnewElementWord)
                fw.write(elementWords.toJson())
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                fw.flush()
                fw.close()
            }
            // The count that the daily job (Hen_Gio_JobService) posts.
            File(ApplicationConfiguration.instance.filesDir, "dem_tu_vung_da_hoc.txt").writeText(arrAlreadyKnewElementWord.size.toString())

            //Tính toán lại phần trăm cho biểu đồ.
            calculatorProcess()
        }
    }

    //Add or remove các từ đang học
    fun addOrRemoveArrLearning(
        elementWord: ElementWord,
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            val fileLearningElementWord = File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_topic_learning.json"
            )

            // This writes the learning list to its own file. setupModel never reads that file
            // back, so arrLearningElementWord always starts empty.
            val fileWriter = FileWriter(fileLearningElementWord)
            try {
                val contains = arrLearningElementWord.contains(elementWord)

                //Nếu từ thah được đã tồn tại rồi thì xoá đi, còn nếu chưa thì thêm vào.
                if (contains) {
                    arrLearningElementWord.remove(elementWord)
                } else {
                    arrLearningElementWord.add(elementWord)
                }

                //Lưu kết quả vào file.
                fileWriter.write(ElementWords(arrLearningElementWord).toJson())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                fileWriter.flush()
                fileWriter.close()
            }

            //Tính toán lại phần trăm cho biểu đồ.
            calculatorProcess()
        }

    }

    //Kiểm tra có nằm trong danh sách các từ cần học hay chưa
    fun isShouldLearn(elementWord: ElementWord): Boolean {
        return arrShouldLearnElementWord.contains(elementWord)
    }

    //Add or remove các từ cần học
    fun addOrRemoveArrShouldLearn(
        elementWord: ElementWord
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            val fileShouldLearnElementWord = File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/data_saved/element_words_topic_should_learn.json"
            )

            // Opening the writer empties this file at once, which is the same file setupModel
            // reads for the should-learn list.
            val fw = FileWriter(fileShouldLearnElementWord)
            try {
                val contains = arrShouldLearnElementWord.contains(elementWord)

                //Nếu từ thah được đã tồn tại rồi thì xoá đi, còn nếu chưa thì thêm vào.
                if (contains) {
                    arrShouldLearnElementWord.remove(elementWord)
                } else {
                    arrShouldLearnElementWord.add(elementWord)
                }

                //Lưu kết quả vào file.
                val elementWords = ElementWords(arrShouldLearnElementWord)
                fw.write(elementWords.toJson())

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                fw.flush()
                fw.close()
            }

            //Tính toán lại phần trăm cho biểu đồ.
            calculatorProcess()
        }
    }

    fun calculatorProcess() {
        viewModelScope.launch(Dispatchers.IO){
            // A total of zero gives NaN or Infinity here instead of an exception, because this is
            // float division. The value is set only by setupModel, so calling this first throws
            // IllegalStateException. Only the marked words of this topic count.
            val ratioAlreadyKnew =
                arrElementWords.count { arrAlreadyKnewElementWord.contains(it) }.toFloat() / totalElementWordCount.toFloat()

            val ratioShouldLearn =
                arrElementWords.count { arrShouldLearnElementWord.contains(it) }.toFloat() / totalElementWordCount.toFloat()

            // The two ratios are fractions of 1, so the rest is 1 minus both. For example, with 50
            // words, 10 known and 5 to learn, it gives 0.2, 0.1 and 0.7.
            val ratioUnKnown = 1F - (ratioAlreadyKnew + ratioShouldLearn)

            withContext(Dispatchers.Main){
                _streamValueUnKnown.postValue(ratioUnKnown)
                _streamValueShouldLearn.postValue(ratioShouldLearn)
                _streamValueAlreadyKnew.postValue(ratioAlreadyKnew)

                loadingStateTopicVocabulary.postValue(LoadingStateTopicVocabulary.CHART_LOADED)
            }
        }
    }

    fun savedCompletedPercentage() {
        Thread {
            val elementConfigurationTopics: ElementConfigurationTopics
            // The percentage counts cards loaded into arrData, not words marked as known. For
            // example, 12 of 40 words gives 30.
            val temp = arrData.size.toFloat() / (arrElementWords.size.toFloat()) * 100
            completedPercentage = temp.toLong()
            elementConfigurationTopics =
                ElementConfigurationTopics(configurationTopic.identification, null, null,
                    completedPercentage
                )
            // The file is overwritten with only the identification and the percentage. The two
            // null fields are not carried over from the loaded configuration.
            fileConfigurationTopics.writeText("" + elementConfigurationTopics.toJson())
        }.start()
    }

    interface ParseDataListener {
        fun onComplete(languageDatasets: LanguageDatasets)
        fun onFail(errorInfo: String)
    }

    private fun setupVocabularyReviewCurrentDay() {

        val currentDate = LocalDate.now()
        val dateTimeFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // Parsing the ISO string with the same pattern gives back the same date. The file name
        // therefore has the form yyyy-MM-dd.json, one file per day.
        val date = LocalDate.parse(currentDate.toString(), dateTimeFormatter)

        val file =
            File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/vocabulary_review",
                "$date.json"
            )
        if (file.exists()) {
            try {
                vocabularyReviewModel = VocabularyReviewModel.fromJson(file)
                if (vocabularyReviewModel.savedElementWords != null) {
                    arrSavedVocabularyReviewElementWords =
                        vocabularyReviewModel.savedElementWords!!
                }

            } catch (e: Exception) {
                // A corrupt file for today is replaced with an empty record. It is overwritten the
                // next time this record is saved.
                vocabularyReviewModel =
                    VocabularyReviewModel(date.toString(), 0, null)
            }
        } else {
            vocabularyReviewModel =
                VocabularyReviewModel(date.toString(), 0, null)
        }
    }

    fun savedVocabularyReviewCurrentDay(languageDatasets: LanguageDatasets) {
        // A word reviewed again the same day is counted once, and the day's file is then already up to date.
        val elementWord = ElementWord(languageDatasets.translate[codeLanguageLearn]!!, getValidFileName(languageDatasets.translate[codeLanguageLearn]!!))
        if (arrSavedVocabularyReviewElementWords.contains(elementWord)) return
        arrSavedVocabularyReviewElementWords.add(elementWord)
        val currentDate = LocalDate.now()
        val dateTimeFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val date = LocalDate.parse(currentDate.toString(), dateTimeFormatter)

        val file =
            File(
                Environment.getDataDirectory()
                    .toString() + "/data/com.tortator.software.en30000wordwithpicture/vocabulary_review",
                "$date.json"
            )
        // This runs on the calling thread and opens the file before filling the fields. An
        // exception in toJson leaves the file empty and the writer unclosed.
        val fw = FileWriter(file)

        //Biến lưu các từ ngữ đã học trong ngày .
        vocabularyReviewModel.elementWordsCount = arrSavedVocabularyReviewElementWords.size

        //Cập nhật các từ đã lưu vào các ngày.
        vocabularyReviewModel.savedElementWords = arrSavedVocabularyReviewElementWords
        fw.write(vocabularyReviewModel.toJson())
        fw.flush()
        fw.close()
    }

    fun getValidFileName(fileName: String): String {
        // Spaces become underscores and every other character outside letters, digits and _.;, is
        // dropped, then the result is lowercased. For example, " Ice Cream! " becomes
        // ice_cream.json.
        val regex = "[^A-Za-z0-9_.;,]"
        var temp = fileName.trim().replace(" ", "_")
        var str = temp.replace(regex.toRegex(), "")
        str = str.lowercase(Locale.getDefault())
        return "$str.json"
    }

}
