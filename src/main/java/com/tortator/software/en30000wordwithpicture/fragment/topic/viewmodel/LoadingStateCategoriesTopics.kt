/*
 * Loading states that the topic list reports while topic files load.
 */
package com.tortator.software.en30000wordwithpicture.fragment.topic.viewmodel

enum class LoadingStateCategoriesTopics {
    LOADING,
    LOADED,
    LOADED_FIRST_FIVE_MODEL,
    ERROR,
}
