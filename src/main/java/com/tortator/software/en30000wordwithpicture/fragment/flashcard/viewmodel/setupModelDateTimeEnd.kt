package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

/**
 * Sets END_SETUP_MODEL_DATE_TIME at once (the caller runs it on the main thread), so a state posted
 * meanwhile cannot replace it before observers see it.
 */
suspend fun FlashCardViewModel.setupModelDateTimeEnd() {

    loadingState.value = LoadingStateFlashCard.END_SETUP_MODEL_DATE_TIME

}
