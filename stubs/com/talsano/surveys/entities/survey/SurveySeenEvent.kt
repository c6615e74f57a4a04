// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey

/** Sent to the survey server when a survey is shown: a random event id, the survey, and whether it was the first showing. */
data class SurveySeenEvent(
    val uuid: String,
    val surveyId: Long,
    val firstSeen: Boolean,
) : java.io.Serializable
