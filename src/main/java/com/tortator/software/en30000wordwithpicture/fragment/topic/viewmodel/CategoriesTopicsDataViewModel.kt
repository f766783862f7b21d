/*
 * Reads numbered topic JSON files from the app's data directory on an IO coroutine, adds each
 * topic's completion percentage from its configuration file, and publishes the list through
 * LiveData. A caller asks for an inclusive range of topic numbers. When that range ends at 5 or
 * below, the loading-state LiveData moves to LOADING before the read and to
 * LOADED_FIRST_FIVE_MODEL after it. The language codes that choose each topic's two translations
 * are read from AppPreferences once, when the view model is built. A separate method writes one
 * model as JSON to a saved-items file and replaces what the file held.
 */
package com.tortator.software.en30000wordwithpicture.fragment.topic.viewmodel

import android.annotation.SuppressLint
import android.os.Environment
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementCategoryTopic
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementConfigurationTopics
import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences

import java.io.File
import java.io.FileWriter
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoriesTopicsDataViewModel : ViewModel() {

    /**
     * These are read at construction, so later preference changes do not reach lists built by this
     * instance.
     */
    private val codeLanguageSpeak = AppPreferences.codeLanguageSpeak
    private val codeLanguageLearn = AppPreferences.codeLanguageLearn

    val loadingStateCategoriesTopics = MutableLiveData<LoadingStateCategoriesTopics>()
    /**
     * Each call to initDataTopic posts a new list holding only its own range and does not append
     * to the earlier list.
     */
    private val _dataViewModel = MutableLiveData<ArrayList<HorizontalModel>>()
    val dataViewModel: MutableLiveData<ArrayList<HorizontalModel>>
        get() = _dataViewModel

    @SuppressLint("SuspiciousIndentation")
    fun initDataTopic(firstIndex: Int, lastIndex: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first batch of topics reports its loading state
            if (lastIndex <= 5)
                withContext(Dispatchers.Main) {
                    loadingStateCategoriesTopics.postValue(LoadingStateCategoriesTopics.LOADING)
                }

            var listData: ArrayList<HorizontalModel> = ArrayList<HorizontalModel>()
            // The range is inclusive: firstIndex 1 and lastIndex 5 read topic_part_1.json through
            // topic_part_5.json, and if firstIndex is greater than lastIndex an empty list is
            // posted.
            for (i in firstIndex..lastIndex) {
                val elementFile = File(
                    "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_root/element_topics",
                    "topic_part_$i.json"
                )
                // Missing files are skipped, so the posted list can be shorter than the requested
                // range.
                if (elementFile.exists())
                    try {
                        val model = ElementCategoryTopic.fromFile(elementFile)

                        val elementConfigurationFile = File(
                            "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_root/element_configuration_topics",
                            model.elementConfigurationTopics
                        )
                        // This stays 0 when the configuration file is missing or unreadable, so
                        // the topic is still listed, with no progress.
                        var progress = 0L
                        try {
                            progress =
                                ElementConfigurationTopics.fromFile(elementConfigurationFile).completedPercentage
                        } catch (e: Exception) {
                        }

                        // Any exception while reading or building an entry is caught below,
                        // logged, and that topic is left out.
                        listData.add(
                            HorizontalModel(
                                model.identification,
                                model.image,
                                (model.translate.get(codeLanguageLearn) as String),
                                (model.translate.get(codeLanguageSpeak)) as String,
                                model.wordCount,
                                model.elementWords,
                                model.elementConfigurationTopics,
                                progress
                            )
                        )
                    } catch (e: Exception) {
                        Log.d("initDataTopic", e.toString())
                    }
            }

            if (lastIndex <= 5)
                withContext(Dispatchers.Main) {
                    loadingStateCategoriesTopics.postValue(LoadingStateCategoriesTopics.LOADED_FIRST_FIVE_MODEL)
                }

            // postValue hands the list to the main thread, and if several posts arrive before
            // delivery, observers see only the latest.
            _dataViewModel.postValue(listData)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun addDataInProcess(data: HorizontalModel) {
        val file = File(
            "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_saved",
            "data_continue_items.json"
        )

        // FileWriter opened without the append flag truncates the file, so only the most recently
        // saved item remains.
        val fileWriter = FileWriter(file)
        try {
            fileWriter.write(data.toJson())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Flushing and closing in finally release the file even when the write throws.
            fileWriter.flush()
            fileWriter.close()
        }
    }
}
