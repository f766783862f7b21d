/*
 * Holds one vocabulary entry whose per-language maps are keyed by language code, and converts it
 * to and from JSON through the shared klaxon instance.
 */
package com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model

import java.io.File

data class LanguageDatasets(
    val identification: String,
    val translate: Map<String, String>,
    val partOfSpeech: Map<String, String>,
    val phoneticTranscription: Map<String, String>,
    val audio: Map<String, String>,
    val definition: Map<String, String>,
    val examples: Map<String, ArrayList<String>>,
    val imageEdited: ArrayList<String>,
) {
    public fun toJson() = klaxon.toJsonString(this)

    companion object {
        // Both factories throw NullPointerException through !! when Klaxon returns null instead of
        // a result.
        fun fromJson(json: String): LanguageDatasets =
            klaxon.parse<LanguageDatasets>(json)!!

        fun fromFile(json: File): LanguageDatasets =
            klaxon.parse<LanguageDatasets>(json)!!
    }
}
