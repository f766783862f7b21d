/*
 * Wraps a parsed JSON object as a mutable map of translations from language code to text.
 */
package com.tortator.software.en30000wordwithpicture.translate

class Translators(elements: Map<String, String>) : HashMap<String, String>(elements) {
    companion object {
        public fun fromJson(json: String) = Translators(klaxon.parseJsonObject(json.reader()) as Map<String, String>)
    }
}
