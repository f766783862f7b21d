package com.tortator.software.en30000wordwithpicture.database

import com.tortator.software.en30000wordwithpicture.translate.Translators

/**
 * A word's description JSON: language code to "Meaning: … Example: …" text, read as the
 * translations are.
 */
typealias Descriptions = Translators
