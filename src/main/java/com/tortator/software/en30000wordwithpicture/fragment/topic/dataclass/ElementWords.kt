package com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass

import java.io.File
import java.io.FileReader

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
