/*
 * Holds one topic's metadata and converts it to and from JSON through the package-level klaxon
 * instance.
 */
package com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass

import java.io.File

data class ElementCategoryTopic (
    val identification: String,
    val image: String,
    val wordCount: Long,
    val elementConfigurationTopics: String,
    val elementWords: String,
    val translate: Map<String, String>
) {
    public fun toJson() = klaxon.toJsonString(this)

    companion object {
        // When parse returns null, the !! throws NullPointerException instead of returning null.
        public fun fromJson(json: String): ElementCategoryTopic = klaxon.parse<ElementCategoryTopic>(json)!!

        fun fromFile(json: File): ElementCategoryTopic = klaxon.parse<ElementCategoryTopic>(json)!!
    }
}
