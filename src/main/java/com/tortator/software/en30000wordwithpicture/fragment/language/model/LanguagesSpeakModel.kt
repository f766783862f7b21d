package com.tortator.software.en30000wordwithpicture.fragment.language.model

import com.beust.klaxon.Klaxon

private val klaxon = Klaxon()

/**
 * The languages one can speak (assets/languages_all.json): code, English name and native name.
 */
class LanguagesSpeakModel {
    companion object {
        /**
         * Same parsing as LanguagesLearnModel, without the flag image. The result may be null.
         */
        fun fromJson(json: String) = klaxon.parseArray<SpeakModel>(json)
    }
}

data class SpeakModel(
    val code: String,
    val name: String,
    val nativeName: String
)
