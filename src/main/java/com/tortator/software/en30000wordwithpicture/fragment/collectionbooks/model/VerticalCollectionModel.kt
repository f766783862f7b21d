package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model

import com.beust.klaxon.Klaxon
import java.io.File

private val klaxon = Klaxon()

/**
 * One category row of the collections tab with its topic cards; also the JSON of the in-progress
 * files in data_saved.
 */
data class VerticalCollectionModel(
    val image: String?,
    val category: String?,
    val categoryTranslate: String?,
    val topicConfigure: String?,
    val topics: ArrayList<HorizontalCollectionModel>,
    val elementTopicsLoadMore: String?,
    val topicCount: Long?
) {
    // Written with the same Klaxon setup that fromJson reads with, so a saved row parses back into
    // this class.
    fun toJson() = klaxon.toJsonString(this)

    companion object {
        fun fromJson(json: File) = klaxon.parse<VerticalCollectionModel>(json)!!
    }
}
