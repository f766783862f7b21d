/*
 * Posts LOAD_MORE; postValue hands it to observers later on the main thread.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

suspend fun FlashCardViewModel.setupKnowledgeMapLoadMore() {
    loadingStateKnowledgeMap.postValue(LoadingStateKnowledgeMap.LOAD_MORE)
}
