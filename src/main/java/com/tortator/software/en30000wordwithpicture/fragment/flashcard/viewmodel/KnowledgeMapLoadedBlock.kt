/*
 * Marks the knowledge-map state LOADED through postValue, so any thread may call run.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

class KnowledgeMapLoadedBlock(private val model: FlashCardViewModel) {
    fun run() {
        with(model) {
            loadingStateKnowledgeMap.postValue(LoadingStateKnowledgeMap.LOADED)
        }
    }
}
