/*
 * Holds the eighteen game background drawable IDs, with position 0 to 17 matching
 * background_game_0 to background_game_17, so a caller can pick a background by index. Valid
 * indices are 0..17. The property is a var, so the whole array can be swapped at runtime.
 */
package com.tortator.software.en30000wordwithpicture.fragment.game.helper

import com.tortator.software.en30000wordwithpicture.R

object BackgroundGame {

    var backgroundGameArray = arrayOf(
        R.drawable.background_game_0,
        R.drawable.background_game_1,
        R.drawable.background_game_2,
        R.drawable.background_game_3,
        R.drawable.background_game_4,
        R.drawable.background_game_5,
        R.drawable.background_game_6,
        R.drawable.background_game_7,
        R.drawable.background_game_8,
        R.drawable.background_game_9,
        R.drawable.background_game_10,
        R.drawable.background_game_11,
        R.drawable.background_game_12,
        R.drawable.background_game_13,
        R.drawable.background_game_14,
        R.drawable.background_game_15,
        R.drawable.background_game_16,
        R.drawable.background_game_17
    )

}
