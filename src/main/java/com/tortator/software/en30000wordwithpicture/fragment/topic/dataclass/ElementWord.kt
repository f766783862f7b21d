/*
 * Pairs a word with a file name; ElementWords holds a list of these.
 */
package com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass

data class ElementWord(val word: String,val fileName: String)
