/*
 * Posts REFRESH; a later post before dispatch replaces it unseen.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

suspend fun FlashCardViewModel.setupKnowledgeMapRefresh() {
    loadingStateKnowledgeMap.postValue(LoadingStateKnowledgeMap.REFRESH)
}
