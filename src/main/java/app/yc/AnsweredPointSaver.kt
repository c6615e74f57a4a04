/*
 * Adds one answered point to the pending answers: it loads the stored list, appends the point,
 * records it by id, saves the list to preferences, then passes it to the answers integration.
 */
package app.yc

import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import app.payment4.PaymentSupport

class AnsweredPointSaver(
    val storage: PaymentSupport,
    val point: AnsweredSurveyPoint,
    val timestamp: Long
) {
    fun run() {
        val dispatcher = storage.target as TalsanoStorage

        dispatcher.javaClass
        val helper = dispatcher.surveyHelper
        val current = helper.loadAnswersToSend()
        val filtered = current + point
        val notifier = dispatcher.workspaceHolder
        // A null surveyPointId throws here, before preferences are written; saving the same point
        // twice leaves it twice in the list but once in this map.
        notifier.requestKey.put(
            point.surveyPointId ?: throw IllegalStateException("Required value was null."),
            point
        )
        val prefs = helper.storage
        val serialized = helper.serializer.serializeAnsweredSurveyPoints(filtered)
        prefs.edit().putString("answersToSend", serialized).apply()
        dispatcher.answersIntegration.handle(filtered)
        storage.listener!!.javaClass
    }
}
