// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the
// sources: the survey triggers that app.support.ComponentHelper schedules.
package surveys

import app.ui.reference.SurveyEvent

/** Survey [surveyId] is shown [delay] milliseconds after an event named [eventName]. */
data class EventTrigger(val eventName: String, val surveyId: String, val delay: Long)

/** A survey waiting to be shown: the event that triggered it and its delay from that event. */
data class PendingSurvey(val event: SurveyEvent, val surveyId: String, val delay: Long)
