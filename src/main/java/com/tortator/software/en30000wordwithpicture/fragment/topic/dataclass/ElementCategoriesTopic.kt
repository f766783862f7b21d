package com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass

import com.beust.klaxon.Klaxon

/**
 * The single Klaxon instance that ElementCategoryTopic uses for JSON conversion.
 */
internal val klaxon = Klaxon()
