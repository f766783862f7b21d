/*
 * Holds one Klaxon instance shared within this module, used to read dictionary files and to pass
 * models through fragment arguments.
 */
@file:JvmName("DictionaryModelKt")

package com.tortator.software.en30000wordwithpicture.fragment.dictionary.model

import com.beust.klaxon.Klaxon

internal val klaxon = Klaxon()
