// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.SurveySeenEvent

/**
 * The survey server's API: answers and survey-seen events. No survey server can be had here: the
 * stand-in keeps what it is sent, in order.
 */
class TalsanoApi {
    val sentAnswers = ArrayList<AnsweredSurveyPoint>()
    val sentSeenEvents = ArrayList<SurveySeenEvent>()

    @Synchronized
    fun sendAnswer(point: AnsweredSurveyPoint) {
        sentAnswers.add(point)
    }

    @Synchronized
    fun sendSurveySeenEvent(event: SurveySeenEvent) {
        sentSeenEvents.add(event)
    }
}
