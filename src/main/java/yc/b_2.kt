package yc

import app.payment4.PaymentSupport
import app.yc.VisitorDataLoader
import com.talsano.surveys.infrastructure.network.VisitorData
import kotlinx.coroutines.CoroutineScope

/** Loads the survey visitor's data off the main thread, for an answer being sent. */
class b_2(val storage: PaymentSupport, val completion: Any?) : suspend (CoroutineScope) -> VisitorData {
    override suspend fun invoke(scope: CoroutineScope): VisitorData = VisitorDataLoader(storage).run()
}
