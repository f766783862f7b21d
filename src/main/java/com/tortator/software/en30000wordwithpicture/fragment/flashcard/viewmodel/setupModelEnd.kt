package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

/**
 * Posts END_SETUP_MODEL; observers may see only the latest of quick successive posts.
 */
suspend fun FlashCardViewModel.setupModelEnd() {

    loadingState.postValue(LoadingStateFlashCard.END_SETUP_MODEL)

}
