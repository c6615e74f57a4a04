// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.storage

import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.SurveySeenEvent

/** The local store the survey sync manager sends from: it drops what was sent and keeps the user's traits. */
interface SynchronizationDataSource {
    fun saveUserAttributes(attributes: Map<String, String>)
    fun removeAnswer(answer: AnsweredSurveyPoint)
    fun removeSurveySeenEvent(event: SurveySeenEvent)
}
