/*
 * Knowledge-map stages; the load-more and refresh helpers post LOAD_MORE and REFRESH.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel

enum class LoadingStateKnowledgeMap{
    LOADING, LOADED, LOAD_MORE, REFRESH
}
