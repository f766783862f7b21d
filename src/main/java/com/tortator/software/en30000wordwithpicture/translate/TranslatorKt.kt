/*
 * Holds the one Klaxon parser that Translators.fromJson shares for parsing translation files.
 */
@file:JvmName("TranslatorKt")

package com.tortator.software.en30000wordwithpicture.translate

import com.beust.klaxon.Klaxon

internal val klaxon = Klaxon()
