/*
 * Four loading states; nothing in this file moves between them.
 */
package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model

enum class LoadingStateCategoriesCollection {
    LOADING,
    LOADED_FIRST_FIVE_MODEL,
    LOADED_MORE,
    LOADING_DATA_IN_PROGRESS,
}
