/*
 * Holds one review record (a date, a word count and optional saved words) and converts it to and
 * from JSON through one Klaxon instance shared across the file.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile.model

import com.beust.klaxon.JsonObject
import com.beust.klaxon.Klaxon
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWord
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader

private val klaxon = Klaxon()

data class VocabularyReviewModel(
    var date: String? = null,
    var elementWordsCount: Int,
    var savedElementWords: ArrayList<ElementWord>? = null,
) {
    public fun toJson() = klaxon.toJsonString(this)

    companion object {
        // Parses the file's root as a JSON object and maps it onto this class; use closes the
        // reader, and a null mapping fails at the final !!.
        @Throws(FileNotFoundException::class)
        public fun fromJson(json: File)= FileReader(json).use { reader ->
            klaxon.fromJsonObject(
                klaxon.parser(VocabularyReviewModel::class).parse(reader) as JsonObject,
                VocabularyReviewModel::class.java,
                VocabularyReviewModel::class) as VocabularyReviewModel?
        }!!
    }
}
