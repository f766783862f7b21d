package com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass

import java.io.File
import java.io.FileReader

data class ElementWords(var elementWords: ArrayList<ElementWord>){
    public fun toJson() = klaxon.toJsonString(this)

    // A topic counts as downloaded when more than ten of its word files are on disk, or all of
    // them for a topic of ten words or fewer (an empty list never counts).
    fun isDownloaded(filesOnDisk: Int) = filesOnDisk > 10 || filesOnDisk > 0 && filesOnDisk == elementWords.size

    companion object {
       
        // Takes a File, not a JSON string; a null parse result throws NullPointerException after
        // the reader closes.
        fun fromJson(json: File) = FileReader(json).use {
            klaxon.parse<ElementWords>(it)
        }!!
    }
}
