/*
 * Eight load states covering model setup, loading, errors, chart loading and refresh.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.viewmodel

enum class LoadingStateLockFullScreenViewModel {
    SETUP_MODEL,
    END_SETUP_MODEL,
    LOADING,
    ERROR,
    LOADED,
    LOAD_MORE,
    CHART_LOADED,
    REFRESH,
}
