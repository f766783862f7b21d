package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model

import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel

/**
 * A topic card of the collections tab: the same fields and JSON as the topics tab's card.
 */
typealias HorizontalCollectionModel = HorizontalModel
