/*
 * Lists the two UI themes the app can use, light and dark.
 */
package com.tortator.software.en30000wordwithpicture.fragment.utils

enum class UITheme {
    LIGHT, DARK
}
