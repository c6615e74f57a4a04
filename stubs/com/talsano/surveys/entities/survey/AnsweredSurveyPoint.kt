// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey

import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData

/** The answers to one survey point, kept until they are sent with the visitor's data. */
data class AnsweredSurveyPoint(
    val surveyId: Long?,
    val responseUuid: String?,
    val pointId: Long?,
    val visitorData: VisitorData?,
    val visitData: VisitData?,
    val answers: List<SurveyAnswer>,
    val finished: Boolean?,
    val attributes: Map<String, Any?>,
) {
    /** The answered point's id. */
    val surveyPointId: Long? get() = pointId
}
