// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey

import com.talsano.surveys.entities.survey.questions.SurveyPoint

/** A survey: its points in order and its display settings. */
data class Survey(
    val id: Long,
    val name: String?,
    val points: List<SurveyPoint>,
    val settings: SurveySettings?,
) : java.io.Serializable

/** Display settings of a survey. */
data class SurveySettings(
    val messages: SurveyMessages?,
    val hideFooter: Boolean?,
) : java.io.Serializable
