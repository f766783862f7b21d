package com.tortator.software.en30000wordwithpicture

/**
 * Set by TopicsFragment on TopicActivity, which forwards its saved and random buttons and a
 * watched rewarded ad to it.
 */
interface FragmentRefreshListener {
    fun onSavedTopic()
    fun onRandomTopic()
    /**
     * Called after the rewarded ad was watched, so the fragment can refresh.
     */
    fun didWatchAd()
}
