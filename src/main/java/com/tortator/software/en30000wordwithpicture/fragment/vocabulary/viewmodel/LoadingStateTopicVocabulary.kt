package com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel

/**
 * States TopicVocabularyViewModel posts while it sets up a topic, loads its cards and computes the
 * chart.
 */
enum class LoadingStateTopicVocabulary {
    /**
     * These constants are posted to observers; each one marks one stage of setting up a topic.
     */
    SETUP_MODEL, END_SETUP_MODEL, LOADING, LOADED, REFRESH, CHART_LOADED
}
