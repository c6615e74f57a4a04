// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey

/** A survey: its id and its display settings. */
data class Survey(
    val id: Long,
    val settings: SurveySettings?,
    /** The survey's points (questions, forms, calls to action), in the order they show. */
    val points: List<com.talsano.surveys.entities.survey.questions.SurveyPoint> = emptyList(),
) : java.io.Serializable {
    /** The survey's language, as answers report it. */
    var languageCode: String? = null

    /** How many of its questions were answered so far. */
    var answerCount: Int = 0
        private set

    fun incrementAnswerCount() {
        answerCount++
    }
}

/** Display settings of a survey. */
data class SurveySettings(
    val messages: SurveyMessages?,
    val hideFooter: Boolean?,
) : java.io.Serializable
