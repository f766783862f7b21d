package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

/**
 * Posts END_SETUP_MODEL_DATE_TIME; only the last pending value reaches observers.
 */
suspend fun FlashCardViewModel.setupModelDateTimeEnd() {

    loadingState.postValue(LoadingStateFlashCard.END_SETUP_MODEL_DATE_TIME)

}
