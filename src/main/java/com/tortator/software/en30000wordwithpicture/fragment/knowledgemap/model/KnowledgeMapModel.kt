/*
 * Carries one knowledge-map row: a file, a date-time text and three float values.
 */
package com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.model

import java.io.File

data class KnowledgeMapModel(
    val file: File,
    val dateTimeString: String,
    val valueLearning: Float,
    val valueShouldLearn: Float,
    val valueAlreadyKnew: Float
)
