package com.tortator.software.en30000wordwithpicture.database

import com.tortator.software.en30000wordwithpicture.translate.klaxon

/**
 * A word's description JSON: language code to "Meaning: … Example: …" text.
 */
class Descriptions(elements: Map<String, String>) : HashMap<String, String>(elements) {
    companion object {
        fun fromJson(json: String) = Descriptions(klaxon.parseJsonObject(json.reader()) as Map<String, String>)
    }
}
