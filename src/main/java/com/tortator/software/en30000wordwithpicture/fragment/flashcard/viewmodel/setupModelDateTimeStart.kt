package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

/**
 * Posts SETUP_MODEL_DATE_TIME; posting is asynchronous, so observers see it later.
 */
suspend fun FlashCardViewModel.setupModelDateTimeStart() {

    loadingState.postValue(LoadingStateFlashCard.SETUP_MODEL_DATE_TIME)

}
