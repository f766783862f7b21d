/*
 * One dictionary's details; every field defaults to null, so missing JSON keys still parse.
 */
package com.tortator.software.en30000wordwithpicture.fragment.dictionary.model

data class Dictionary(
    val code: String? = null,
    val name: String? = null,
    val image: String? = null,
    val description: String? = null,
    val links: Map<String, String>? = null)
