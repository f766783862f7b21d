/*
 * Defines the game grid's entries as parcelable data: getModels builds a new list of four fixed
 * entries on each call, pairing an id with a drawable and a title. Each id equals its list
 * position, and TopicVocabularyActivity.openGame maps positions 0..3 to the games, so reordering
 * the list changes which game a card opens.
 */
package com.tortator.software.en30000wordwithpicture.activity.utils

import android.os.Parcelable
import com.tortator.software.en30000wordwithpicture.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class GridViewCardItemModel(
    val id: Int,
    val banner: Int,
    val title: String
) : Parcelable {
    companion object {
        fun getModels(): List<GridViewCardItemModel> {
            return listOf(
                GridViewCardItemModel(
                    0,
                    R.drawable.ic_word_constructor,
                    "Word Constructor"),
                GridViewCardItemModel(
                    1,
                    R.drawable.ic_photo_constructor,
                    "Photo Constructor"),
                GridViewCardItemModel(
                    2,
                    R.drawable.ic_listening,
                    "Listening"),
                GridViewCardItemModel(
                    3,
                    R.drawable.ic_word_translation,
                    "Word Translation")
            )
        }
    }
}
