package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

/**
 * Posts SETUP_MODEL; postValue delivers later, so rapid posts may coalesce.
 */
suspend fun FlashCardViewModel.setupModelStart() {

    loadingState.postValue(LoadingStateFlashCard.SETUP_MODEL)

}
