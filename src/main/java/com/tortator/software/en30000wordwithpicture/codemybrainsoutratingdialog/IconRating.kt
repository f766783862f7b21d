/*
 * Holds an ordered array of ten drawable resource ids for the emoticon icons, kept in one shared
 * singleton object.
 */
package com.tortator.software.en30000wordwithpicture.codemybrainsoutratingdialog

import com.tortator.software.en30000wordwithpicture.R

object IconRating {


    /**
     * Index n holds the icon with suffix n, so the valid indices are 0 to 9; the array is a var,
     * so any caller can replace it.
     */
    var iconRatingArray: Array<Int> = arrayOf(
        R.drawable.emoticon_happy_smile_smiley_sun_icon_0,
        R.drawable.emoticon_happy_smile_smiley_sun_icon_1,
        R.drawable.emoticon_happy_smile_smiley_sun_icon_2,
        R.drawable.emoticon_happy_smile_smiley_sun_icon_3,
        R.drawable.emoticon_happy_smile_smiley_sun_icon_4,
        R.drawable.emoticon_happy_smile_smiley_sun_icon_5,
        R.drawable.emoticon_happy_smile_smiley_sun_icon_6,
        R.drawable.emoticon_happy_smile_smiley_sun_icon_7,
        R.drawable.emoticon_happy_smile_smiley_sun_icon_8,
        R.drawable.emoticon_happy_smile_smiley_sun_icon_9)


}
