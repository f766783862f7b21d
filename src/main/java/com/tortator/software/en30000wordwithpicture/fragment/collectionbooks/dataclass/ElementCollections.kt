/*
 * Klaxon data class for a file that holds one category's topic list.
 */
package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.dataclass

import com.beust.klaxon.Klaxon
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementCategoryTopic
import java.io.File

private val klaxon = Klaxon()

/**
 * A data_root/element_topics file listing the topics of one category.
 */
data class ElementCollections(val elementTopics: List<ElementCategoryTopic>) {
    companion object {
        /**
         * Reads the whole file; the !! makes a null result from Klaxon throw.
         */
        fun fromJson(json: File) = klaxon.parse<ElementCollections>(json)!!
    }
}
