/*
 * Builds the rows of a collection screen from JSON files in the app's data directory and keeps a
 * saved list of topics the user has opened. initDataCollection reads the numbered category part
 * files for a range on the IO dispatcher. It turns each category into a VerticalCollectionModel of
 * HorizontalCollectionModel topics with their completion percentage, then posts the batch through
 * dataViewModel and a matching loading state. At construction, initDataInProcess restores the
 * opened topics from saved files into dataInProcessItems and posts them as one row.
 * addDataInProcess moves a topic to the front of that list and, two seconds later on a new thread,
 * rewrites the saved files from it.
 */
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

    /**
     * Both language codes are read once when the ViewModel is created, so this instance keeps
     * using them after the preference changes; the learn code picks titles and the speak code
     * picks subtitles.
     */
    private val codeLanguageSpeak = AppPreferences.codeLanguageSpeak
    private val codeLanguageLearn = AppPreferences.codeLanguageLearn

    /**
     * Each post carries only the rows of one load call or the restored row, not a running total,
     * so observers receive one batch at a time.
     */
    private val _dataViewModel = MutableLiveData<ArrayList<VerticalCollectionModel>>()
    val dataViewModel : MutableLiveData<ArrayList<VerticalCollectionModel>>
        get() = _dataViewModel

    /**
     * Holds the opened topics, most recent first once addDataInProcess has run; it is filled by
     * the restore coroutine and read by the delayed save thread.
     */
    private val dataInProcessItems = arrayListOf<HorizontalCollectionModel>()

    val loadingStateCategoriesCollection = MutableLiveData<LoadingStateCategoriesCollection>()

    init {
        // Both this restore and the first initDataCollection call run as separate IO coroutines,
        // so the order of their posts to dataViewModel and the loading state is not fixed.
        initDataInProcess()
    }

    @SuppressLint("SdCardPath")
    fun initDataCollection(firstIndex: Int, lastIndex: Int) {
        viewModelScope.launch(Dispatchers.IO){
            // A call whose lastIndex is at most 5 counts as the first page: (1, 5) posts LOADING
            // and then LOADED_FIRST_FIVE_MODEL, while (6, 10) posts only LOADED_MORE.
            if (lastIndex <= 5) withContext(Dispatchers.Main){loadingStateCategoriesCollection.postValue(LoadingStateCategoriesCollection.LOADING)}
            val categories = arrayListOf<VerticalCollectionModel>()
            // The range is inclusive; when firstIndex is greater than lastIndex no file is read,
            // and only the loaded state is posted.
            for (index in firstIndex..lastIndex) {
                val generalCategoriesFile = File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_root/element_categories","general_categories_part_$index.json")
                // Missing part files are skipped, so gaps in the numbering simply yield fewer
                // rows.
                if (!generalCategoriesFile.exists()) continue
                val generalCategories = ElementCollectionCategories.fromJson(generalCategoriesFile)
                for (category in generalCategories.elementCategories) {
                    // Each category names its own topics file through elementTopics.
                    val elementCollections =  ElementCollections.fromJson(File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_root/element_topics",category.elementTopics))
                    val topics = arrayListOf<HorizontalCollectionModel>()
                    for (topic in elementCollections.elementTopics) {
                        // The percentage stays 0 when the topic's configuration file cannot be
                        // read, because every exception from the read is swallowed.
                        var completedPercentage = 0L
                        try { completedPercentage = ElementConfigurationTopics
                            .fromFile(File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_root/element_configuration_topics",topic.elementConfigurationTopics))
                            .completedPercentage
                        } catch (_: Exception)  {}

                        // The title comes from the learn-language entry and the subtitle from the
                        // speak-language entry; either is null when the map has no entry for that
                        // code.
                        topics.add( HorizontalCollectionModel(
                            topic.identification,
                            topic.image,
                            topic.translate[codeLanguageLearn],
                            topic.translate[codeLanguageSpeak],
                            topic.wordCount,
                            topic.elementWords,
                            topic.elementConfigurationTopics,
                            completedPercentage
                        ))
                    }

                    // Here the third argument is null and the fourth takes the category's
                    // configure text for the speak language; the saved in-process row fills these
                    // the other way round.
                    categories.add(VerticalCollectionModel(
                        category.image ,
                        category.translate[codeLanguageLearn] ?: "",
                        null,
                        category.configure?.get(codeLanguageSpeak),
                        topics,
                        category.elementTopicsLoadMore,
                        category.topicCount
                    ))
                }
            }
            // The loaded state is posted also when the range yields no categories, so the waiting
            // view and the loading row go away at the end of the data; only categories are posted.
            if (lastIndex <= 5) withContext(Dispatchers.Main){loadingStateCategoriesCollection.postValue(LoadingStateCategoriesCollection.LOADED_FIRST_FIVE_MODEL)}
            else withContext(Dispatchers.Main){loadingStateCategoriesCollection.postValue(LoadingStateCategoriesCollection.LOADED_MORE)}
            if (categories.isNotEmpty()) {
                _dataViewModel.postValue(categories)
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
                // Restored topics are appended to the list, so this ViewModel instance keeps them
                // alongside any topics added later.
                item.topics.forEach {
                    dataInProcessItems.add(it)
                }
                val fileLoadMore = File(file.parent, "collection_data_in_process_items_load_more.json")
                // The load-more topics go only into dataInProcessItems; the posted row holds just
                // the main file's topics.
                if (fileLoadMore.exists()) dataInProcessItems.addAll(VerticalCollectionModel.fromJson(fileLoadMore).topics)
                dataInProcess.add(item)
                // The state is posted before the row itself.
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
        // Removal uses HorizontalCollectionModel equality, and the topic is then inserted at index
        // 0; for example, [A, B, C] with B added becomes [B, A, C].
        if (dataInProcessItems.contains(data)) dataInProcessItems.remove(data)
        dataInProcessItems.add(0,data)
        // Each call makes its own Timer. The save thread reads the list as it is when it runs, so
        // several quick calls each write the latest order.
        Timer().schedule(2000) {
            Thread {
                // The bundled asset gives the saved files' names and the row's image, titles and
                // counts.
                val collectionDataInProcessCategories = context.assets.open("collection_data_in_process_categories.json").bufferedReader().use { it.readText() }
                val category = ElementCollectionCategory.fromJsonString(collectionDataInProcessCategories)

                val basePath = Environment.getDataDirectory().toString()+ "/data/com.tortator.software.en30000wordwithpicture/data_saved"
                val saveDataFile =  File(basePath, category.elementTopics)
                // The asset must define elementTopicsLoadMore, or the not-null assertion throws on
                // this thread.
                val saveDataFileLoadMore = File(basePath, category.elementTopicsLoadMore!!)

                // The first three items are saved to the main file, the rest to the load-more file
                val collectionDataInProcessItems = arrayListOf<HorizontalCollectionModel>()
                val collectionDataInProcessItemsLoadMore = arrayListOf<HorizontalCollectionModel>()
                var index = 0
                dataInProcessItems.forEach {
                    // With five topics, items 0 to 2 go to the main file and items 3 and 4 go to
                    // the load-more file.
                    if (index < 3) collectionDataInProcessItems.add(it) else collectionDataInProcessItemsLoadMore.add(it)
                    index++
                }
                // When a part is empty, its file is not touched and keeps its earlier contents.
                if (collectionDataInProcessItems.isNotEmpty()) {
                    val saveData = VerticalCollectionModel(
                        category.image,
                        category.translate[codeLanguageLearn] ?: category.translate["en"] ,
                        category.translate[codeLanguageSpeak],
                        null,
                        collectionDataInProcessItems,
                        category.elementTopicsLoadMore,
                        category.topicCount)
                    // FileWriter replaces the file; the finally block flushes and closes it even
                    // when the write throws.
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
                if (collectionDataInProcessItemsLoadMore.isNotEmpty()) {
                    val saveData = VerticalCollectionModel(
                        category.image,
                        category.translate[codeLanguageLearn] ?: category.translate["en"],
                        category.translate[codeLanguageSpeak],
                        null,
                        collectionDataInProcessItemsLoadMore,
                        category.elementTopicsLoadMore,
                        category.topicCount)
                    // Same write pattern for the load-more file.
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
