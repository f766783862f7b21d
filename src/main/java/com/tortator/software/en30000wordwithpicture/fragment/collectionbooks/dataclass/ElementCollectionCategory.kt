package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.dataclass

import com.beust.klaxon.Klaxon
import java.io.File

/**
 * One Klaxon instance in this file, used by both parse calls.
 */
private val klaxon = Klaxon()

/**
 * One category of data_root/element_categories: its topics are in data_root/element_topics/<elementTopics>,
 * the rest of them (for "view all") in <elementTopicsLoadMore>.
 */
data class ElementCollectionCategory(
    val image: String? = null,
    val translate: Map<String, String>,
    val configure: Map<String, String>? = null,
    val elementTopics: String,
    val elementTopicsLoadMore: String? = null,
    val topicCount: Long? = null
) {
    companion object {
        /**
         * The !! turns a null parse result into a NullPointerException, so callers get either a
         * value or an exception.
         */
        fun fromJsonString(json: String) = klaxon.parse<ElementCollectionCategory>(json)!!
    }
}

/**
 * A general_categories_part_<n>.json file.
 */
data class ElementCollectionCategories(val elementCategories: List<ElementCollectionCategory>) {
    companion object {
        fun fromJson(json: File) = klaxon.parse<ElementCollectionCategories>(json)!!
    }
}
