/*
 * Holds the one shared Klaxon instance that Translators uses to parse and write JSON.
 */
package com.tortator.software.en30000wordwithpicture.translation

import com.beust.klaxon.Klaxon

internal val klaxon = Klaxon();
