package com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass

import com.beust.klaxon.Klaxon
import java.io.File
import java.io.FileReader

private val klaxon = Klaxon()

data class ElementWords(var elementWords: ArrayList<ElementWord>){
    public fun toJson() = klaxon.toJsonString(this)

    companion object {
       
        // Takes a File, not a JSON string; a null parse result throws NullPointerException after
        // the reader closes.
        fun fromJson(json: File) = FileReader(json).use {
            klaxon.parse<ElementWords>(it)
        }!!
    }
}
