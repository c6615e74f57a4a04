/*
 * Sends an answered survey point through the SurveySyncManager built by FlexboxHelper. It checks
 * that the manager's API has recorded the answer as sent and that the storage's shared state holds
 * the visitor's attributes. The casts to TalsanoApi and TalsanoStorage expose that recorded state
 * and fail if the helper wires in other types.
 */
package app.survey

import app.yc.FlexboxHelper
import app.yc.TalsanoStorage
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.infrastructure.network.TalsanoApi
import com.talsano.surveys.infrastructure.network.VisitorData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A survey answer is sent through the surveys helper's sync manager and the visitor's attributes kept. */
@RunWith(RobolectricTestRunner::class)
class SurveySyncManagerTest {

    @Test
    fun sendAnswerSendsItAndKeepsTheVisitorsAttributes() {
        val manager = FlexboxHelper(RuntimeEnvironment.getApplication()).mgr as SurveySyncManager
        // The positional arguments include the visitor data, whose attribute map must come back
        // from storage unchanged.
        val answer = AnsweredSurveyPoint(
            7L, "response-1", 3L, VisitorData("visitor-1", mapOf("country" to "DE")), null, emptyList(), true, emptyMap(),
        )

        SurveySyncManager.sendAnswer(manager, answer)

        // List equality means that exactly one answer, this one, was sent.
        assertEquals(listOf(answer), (manager.talsanoApi as TalsanoApi).sentAnswers)
        val attributes = (manager.dataSource as TalsanoStorage).sharedState.loadAttributesMap()
        assertEquals(mapOf("country" to "DE"), attributes)
    }
}
