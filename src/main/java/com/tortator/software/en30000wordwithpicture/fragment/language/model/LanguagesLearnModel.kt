package com.tortator.software.en30000wordwithpicture.fragment.language.model

import com.beust.klaxon.Klaxon

private val klaxon = Klaxon()

/**
 * The languages one can learn (assets/languages.json): code, English name, native name and the
 * drawable name of the flag.
 */
class LanguagesLearnModel {
    companion object {
        /**
         * parseArray can return null, so callers must handle a missing list.
         */
        fun fromJson(json: String) = klaxon.parseArray<LearnModel>(json)
    }
}

data class LearnModel(
    val code: String,
    val name: String,
    val nativeName: String,
    val image: String
)
