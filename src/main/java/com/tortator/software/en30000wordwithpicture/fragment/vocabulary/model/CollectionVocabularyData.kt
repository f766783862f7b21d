/*
 * Pairs one vocabulary card with two flags; isAlreadyKnew drives the adapter's star.
 */
package com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model

data class CollectionVocabularyData(
    val cardModel: LanguageDatasets,
    val isShouldLearn: Boolean,
    val isAlreadyKnew: Boolean
)
