/*
 * Wraps a flat JSON object mapping language codes to text as a mutable map, built from parsed JSON
 * and able to serialize itself back.
 */
package com.tortator.software.en30000wordwithpicture.translation

import java.io.StringReader

class Translators (elements: Map<String, String?>): HashMap<String, String?>(elements) {
    companion object {
        public fun fromJson(json: String) = Translators(klaxon.parseJsonObject(StringReader(json)) as Map<String, String?>)
    }
    public fun toJson() = klaxon.toJsonString(this)
}
