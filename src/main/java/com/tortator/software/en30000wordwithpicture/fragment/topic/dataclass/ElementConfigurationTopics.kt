/*
 * Holds a topic's identification, saved words, current word and completion percentage, and turns
 * it into JSON and back from a string or a file through klaxon.
 */
package com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass

import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader

data class ElementConfigurationTopics(
    val identification: String,
    val savedElementWords: List<String>? = null,
    var currentElementUsing: String? = null,
    var completedPercentage: Long
) {
    public fun toJson() = klaxon.toJsonString(this)

    companion object {
        
        // If the parse result is null, the !! throws a NullPointerException.
        fun fromJson(json: String) = klaxon.parse<ElementConfigurationTopics>(json)!!

        @Throws(FileNotFoundException::class)
        fun fromFile(json: File) = FileReader(json).use {
            klaxon.parse<ElementConfigurationTopics>(it)
        }!!
    }
}
