/*
 * Holds the single Klaxon instance that DateTimeProcess uses for JSON.
 */
@file:JvmName("DateTimeViewModelKt")

package com.tortator.software.en30000wordwithpicture.fragment.profile.progress.model

import com.beust.klaxon.Klaxon

internal val klaxon = Klaxon()
