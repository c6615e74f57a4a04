package yc

import app.payment4.PaymentSupport
import app.yc.AnsweredPointSaver
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import kotlinx.coroutines.CoroutineScope

/** Saves an answered survey point off the main thread, to be sent with the next batch. */
class e_2(val storage: PaymentSupport, val point: AnsweredSurveyPoint, val questionId: Long, val completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AnsweredPointSaver(storage, point, questionId).run()
}
