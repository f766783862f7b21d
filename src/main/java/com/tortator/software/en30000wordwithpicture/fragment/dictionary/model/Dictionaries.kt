/*
 * Holds the list of dictionaries and converts it to and from JSON using the shared Klaxon
 * instance.
 */
package com.tortator.software.en30000wordwithpicture.fragment.dictionary.model

import com.beust.klaxon.JsonObject
import com.beust.klaxon.Klaxon

import java.io.File
import java.io.FileReader

data class Dictionaries (
    val dictionary: ArrayList<Dictionary>
) {
    public fun toJson() = klaxon.toJsonString(this)

    companion object {
        // Reads the file as a JsonObject, then maps that object onto Dictionaries. The reader is
        // closed even if parsing fails, and a null mapping result throws.
        public fun fromJson(json: File): Dictionaries =
            FileReader(json).use { reader -> (klaxon.parser(Dictionaries::class)
                .parse(reader) as JsonObject).let { klaxon.fromJsonObject(it, Dictionaries::class.java, Dictionaries::class) as Dictionaries? } }!!
    }
}
