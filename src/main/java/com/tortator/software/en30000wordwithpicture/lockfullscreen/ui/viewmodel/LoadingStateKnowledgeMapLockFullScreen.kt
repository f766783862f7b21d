/*
 * Four load states: initial loading, finished, loading more and refreshing.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.viewmodel

enum class LoadingStateKnowledgeMapLockFullScreen {
    LOADING,
    LOADED,
    LOAD_MORE,
    REFRESH,
}
