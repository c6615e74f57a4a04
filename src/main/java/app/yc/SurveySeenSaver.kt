/*
 * Records that a survey was seen. It builds an event with a random id, appends it to the stored
 * seen events and writes them to preferences. It then passes the stored events to the seen-events
 * integration and marks the survey seen at seenAt.
 */
package app.yc

import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveySeenEvent
import app.payment4.PaymentSupport
import java.util.Date
import java.util.UUID

class SurveySeenSaver(
    val storage: PaymentSupport,
    val survey: Survey,
    val seenAt: Date
) {
    fun run() {
        val surv = survey
        val loadSurveySeenTask = storage
        // Failures in any step are rethrown, and the event may already be stored without markSeen
        // having run.
        try {
            val swapped = loadSurveySeenTask.target
            val id = surv.id
            swapped.javaClass
            // Checked before markSeen runs below, so firstSeen reflects the stored state from
            // before this call.
            val firstSeen = !swapped.sharedState.loadSeenSurveyIds().contains(id)
            val uuid = UUID.randomUUID()
            val event = SurveySeenEvent(
                uuid.toString(),
                surv.id,
                firstSeen
            )
            swapped.javaClass
            val helper = swapped.surveyHelper
            val current = helper.loadSeenEvents()
            val filtered = current + event
            val prefs = helper.storage
            val serialized = helper.serializer.serializeSurveySeenEvents(filtered)
            prefs.edit().putString("surveySeenEventsToSend", serialized).apply()
            // The integration gets a fresh load of the events, not the local filtered list.
            swapped.seenEventsIntegration.handle(helper.loadSeenEvents())
            swapped.markSeen(surv.id, seenAt)
            surv.id
            loadSurveySeenTask.listener.javaClass
        } catch (e: Exception) {
            storage.listener.javaClass
            // Any Exception is wrapped, keeping the original as its cause.
            throw IllegalStateException("Could not save the `seen` status of the survey", e)
        }
    }
}
