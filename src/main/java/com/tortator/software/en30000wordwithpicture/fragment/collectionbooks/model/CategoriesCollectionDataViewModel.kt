package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.dataclass.ElementCollectionCategories
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.dataclass.ElementCollectionCategory
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.dataclass.ElementCollections
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementConfigurationTopics
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import java.io.File
import java.io.FileWriter
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoriesCollectionDataViewModel : ViewModel() {

    private val codeLanguageSpeak = AppPreferences.codeLanguageSpeak
    private val codeLanguageLearn = AppPreferences.codeLanguageLearn

    private val _dataViewModel = MutableLiveData<ArrayList<VerticalCollectionModel>>()
    val dataViewModel : MutableLiveData<ArrayList<VerticalCollectionModel>>
        get() = _dataViewModel

    private val dataInProcessItems = arrayListOf<HorizontalCollectionModel>()

    val loadingStateCategoriesCollection = MutableLiveData<LoadingStateCategoriesCollection>()

    /**
     * Saved in-progress items are loaded on creation, so dataInProcessItems already holds them
     * before addDataInProcess reorders and rewrites the list.
     */
    init {
        initDataInProcess()
    }

    @SuppressLint("SdCardPath")
    fun initDataCollection(firstIndex: Int, lastIndex: Int) {
        viewModelScope.launch(Dispatchers.IO){
            // The LOADING state is only posted for loads whose last index is 5 or less. Later
            // pages load without it, and their result is reported as LOADED_MORE.
            if (lastIndex <= 5) withContext(Dispatchers.Main){loadingStateCategoriesCollection.postValue(LoadingStateCategoriesCollection.LOADING)}
            val instructionCategoriesCollection = arrayListOf<VerticalCollectionModel>()
            for (index in firstIndex..lastIndex) {
                val generalCategoriesFile = File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_root/element_categories","general_categories_part_$index.json")
                // Parts with no file are skipped, so a gap or an index past the last part simply
                // adds nothing to the result.
                if (!generalCategoriesFile.exists()) continue
                val generalCategories = ElementCollectionCategories.fromJson(generalCategoriesFile)
                for (instructionCategory in generalCategories.elementCategories) {
                    val elementCollections =  ElementCollections.fromJson(File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_root/element_topics",instructionCategory.elementTopics))
                    val instructionCollections = arrayListOf<HorizontalCollectionModel>()
                    for (instructionCollection in elementCollections.elementTopics) {
                        var completedPercentage = 0L
                        // Any failure reading a topic's configuration leaves its completed
                        // percentage at 0 instead of stopping the whole load.
                        try { completedPercentage = ElementConfigurationTopics
                            .fromFile(File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_root/element_configuration_topics",instructionCollection.elementConfigurationTopics))
                            .completedPercentage
                        } catch (_: Exception)  {}

                        instructionCollections.add( HorizontalCollectionModel(
                            instructionCollection.identification,
                            instructionCollection.image,
                            instructionCollection.translate[codeLanguageLearn],
                            instructionCollection.translate[codeLanguageSpeak],
                            instructionCollection.wordCount,
                            instructionCollection.elementWords,
                            instructionCollection.elementConfigurationTopics,
                            completedPercentage
                        ))
                    }

                    instructionCategoriesCollection.add(VerticalCollectionModel(
                        instructionCategory.image ,
                        instructionCategory.translate[codeLanguageLearn] ?: "",
                        null,
                        instructionCategory.configure?.get(codeLanguageSpeak),
                        instructionCollections,
                        instructionCategory.elementTopicsLoadMore,
                        instructionCategory.topicCount
                    ))
                }
            }
            // The loaded state is posted also when the range yields no categories, so the waiting
            // view and the loading row go away at the end of the data; only categories are posted.
            if (lastIndex <= 5) withContext(Dispatchers.Main){loadingStateCategoriesCollection.postValue(LoadingStateCategoriesCollection.LOADED_FIRST_FIVE_MODEL)}
            else withContext(Dispatchers.Main){loadingStateCategoriesCollection.postValue(LoadingStateCategoriesCollection.LOADED_MORE)}
            if (instructionCategoriesCollection.isNotEmpty()) {
                // Each call posts only the categories from its own index range. It replaces the
                // previous value rather than appending to it, so pages are not accumulated here.
                _dataViewModel.postValue(instructionCategoriesCollection)
            }
        }
    }

    @SuppressLint("SdCardPath")
    private fun initDataInProcess()  {
        val file = File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_saved","collection_data_in_process_items.json")
        if (file.exists()) {
            viewModelScope.launch(Dispatchers.IO) {
                val dataInProcess = arrayListOf<VerticalCollectionModel>()
                // The main saved file's items come first, then those of the load-more file, so the
                // next save writes every item back.
                val item = VerticalCollectionModel.fromJson(file)
                item.topics.forEach {
                    dataInProcessItems.add(it)
                }
                val fileLoadMore = File(file.parent, "collection_data_in_process_items_load_more.json")
                if (fileLoadMore.exists()) dataInProcessItems.addAll(VerticalCollectionModel.fromJson(fileLoadMore).topics)
                dataInProcess.add(item)
                // LOADING_DATA_IN_PROGRESS is posted before the data. Observers of the loading
                // state see it before the matching dataViewModel value arrives.
                withContext(Dispatchers.Main){loadingStateCategoriesCollection.postValue(LoadingStateCategoriesCollection.LOADING_DATA_IN_PROGRESS)}
                if (dataInProcess.isNotEmpty()) {
                    _dataViewModel.postValue(dataInProcess)
                }
            }
        }
    }

    @SuppressLint("SdCardPath")
    fun addDataInProcess(context: Context, data: HorizontalCollectionModel) {
        // The opened item is the tab's continue card; the file is rewritten, so only the
        // latest item is kept.
        File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_saved","collection_data_continue_items.json").writeText(data.toJson())
        // Moves an item already in the list to the front, so the list stays in most-recent-first
        // order with no duplicates. Matching relies on HorizontalCollectionModel equality.
        if (dataInProcessItems.contains(data)) dataInProcessItems.remove(data)
        dataInProcessItems.add(0,data)
        // Each call schedules its own save two seconds later, on a new Timer. The write reads
        // dataInProcessItems as it is at that moment, not at the time of the call, so items added
        // in between are included.
        Timer().schedule(2000) {
            // The file reads and writes run on a separate thread, so the timer thread only starts
            // the work.
            Thread {
                val collectionDataInProcessCategories = context.assets.open("collection_data_in_process_categories.json").bufferedReader().use { it.readText() }
                val instructionCategory = ElementCollectionCategory.fromJsonString(collectionDataInProcessCategories)

                val basePath = Environment.getDataDirectory().toString()+ "/data/com.tortator.software.en30000wordwithpicture/data_saved"
                val saveDataFile =  File(basePath, instructionCategory.elementTopics)
                // The asset category must define elementTopicsLoadMore; if it is null, the !!
                // throws and this thread ends without writing either file.
                val saveDataFileLoadMore = File(basePath, instructionCategory.elementTopicsLoadMore!!)

                // The first three items are saved to the main file, the rest to the load-more file
                val collectionDataInProcessItems = arrayListOf<HorizontalCollectionModel>()
                val collectionDataInProcessItemsLayoutButton = arrayListOf<HorizontalCollectionModel>()
                var index = 0
                dataInProcessItems.forEach {
                    // Items at positions 0 to 2 (three at most) go to the main file and every
                    // later item to the load-more file; with five items, two land in the load-more
                    // file.
                    if (index < 3) collectionDataInProcessItems.add(it) else collectionDataInProcessItemsLayoutButton.add(it)
                    index++
                }
                // When there are no items, neither file is written, so earlier saved files stay as
                // they were.
                if (collectionDataInProcessItems.isNotEmpty()) {
                    val saveData = VerticalCollectionModel(
                        instructionCategory.image,
                        instructionCategory.translate[codeLanguageLearn] ?: instructionCategory.translate["en"] ,
                        instructionCategory.translate[codeLanguageSpeak],
                        null,
                        collectionDataInProcessItems,
                        instructionCategory.elementTopicsLoadMore,
                        instructionCategory.topicCount)
                    // An exception while writing is only printed. The finally block still flushes
                    // and closes the writer, but the file may be left truncated or partly written.
                    val fileWriter = FileWriter(saveDataFile)
                    try {
                        fileWriter.write(saveData.toJson())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        fileWriter.flush()
                        fileWriter.close()
                    }
                }
                // The load-more file is only rewritten when there are more than three items. With
                // three or fewer, any earlier load-more file stays on disk unchanged.
                if (collectionDataInProcessItemsLayoutButton.isNotEmpty()) {
                    val saveData = VerticalCollectionModel(
                        instructionCategory.image,
                        instructionCategory.translate[codeLanguageLearn] ?: instructionCategory.translate["en"],
                        instructionCategory.translate[codeLanguageSpeak],
                        null,
                        collectionDataInProcessItemsLayoutButton,
                        instructionCategory.elementTopicsLoadMore,
                        instructionCategory.topicCount)
                    val fileWriter = FileWriter(saveDataFileLoadMore)
                    try {
                        fileWriter.write(saveData.toJson())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        fileWriter.flush()
                        fileWriter.close()
                    }
                }
            }.start()
        }
    }
}
