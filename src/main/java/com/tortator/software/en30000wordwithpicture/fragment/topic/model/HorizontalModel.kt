package com.tortator.software.en30000wordwithpicture.fragment.topic.model

import com.beust.klaxon.Klaxon
import java.io.File

private val klaxon = Klaxon()

/**
 * One topic card; also the JSON kept in data_saved for the "continue" row and the in-progress lists,
 * and a fragment argument of the collections' "view all" screen.
 */
data class HorizontalModel(
    val identification: String,
    val image: String?,
    val title: String?,
    val titleTranslate: String?,
    val wordCount: Long,
    val elementWords: String,
    val elementConfigurationTopics: String,
    val completedPercentage: Long
) : java.io.Serializable {
    // Serializable lets the model go into a fragment argument Bundle. toJson and fromJson share
    // the same field names for data_saved.
    fun toJson() = klaxon.toJsonString(this)

    companion object {
        fun fromJson(json: File) = klaxon.parse<HorizontalModel>(json)!!
    }
}
