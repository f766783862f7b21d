/*
 * Pairs a word with the dictionary whose link it completes when the page loads.
 */
package com.tortator.software.en30000wordwithpicture.fragment.dictionary.model

data class DictionaryModel(
    var word: String,
    var dictionary: Dictionary
)
