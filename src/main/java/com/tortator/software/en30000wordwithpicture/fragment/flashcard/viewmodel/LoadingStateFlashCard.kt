/*
 * Stages of flash-card loading; the setup functions assign the four setup stages straight to
 * loadingState.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

enum class LoadingStateFlashCard{

    SETUP_MODEL,

    SETUP_MODEL_DATE_TIME,
    END_SETUP_MODEL_DATE_TIME,

    END_SETUP_MODEL,

    LOADING, ERROR, LOADED, LOAD_MORE, CHART_LOADED, REFRESH,

}
