/*
 * Creates the module-wide Klaxon instance that LanguageDatasets uses for JSON conversion.
 */
package com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model

import com.beust.klaxon.Klaxon

internal val klaxon = Klaxon()
