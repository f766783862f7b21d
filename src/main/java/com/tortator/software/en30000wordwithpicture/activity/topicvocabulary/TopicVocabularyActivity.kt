package com.tortator.software.en30000wordwithpicture.activity.topicvocabulary

/**
 * Mutable top-level value shared across the package; starts at 0.
 */
var CONSTANT_VOCABULARY = 0
