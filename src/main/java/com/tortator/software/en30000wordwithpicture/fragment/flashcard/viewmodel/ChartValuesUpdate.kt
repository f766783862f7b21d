/*
 * Pushes three chart values into the flash-card view model's streams, then marks the chart loaded;
 * postValue lets run be called from any thread.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

class ChartValuesUpdate(
    private val model: FlashCardViewModel,
    private val streamValueUnknown: Float,
    private val progressShouldLearn: Float,
    private val progressAlreadyKnew: Float
) {
    fun run() {
        with(model) {
            _streamValueUnKnown.postValue(streamValueUnknown)
            _streamValueShouldLearn.postValue(progressShouldLearn)
            _streamValueAlreadyKnew.postValue(progressAlreadyKnew)
            // Posted after the three values, so the main thread receives it after them.
            loadingState.postValue(LoadingStateFlashCard.CHART_LOADED)
        }
    }
}
