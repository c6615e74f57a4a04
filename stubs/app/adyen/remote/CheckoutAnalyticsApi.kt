// Stands in for the Adyen checkout SDK's analytics service (no registry serves the SDK), under the name
// app.analytics3.ComponentHolder gives it. Nothing is sent: the setup answers a local attempt id and the
// tracked events are kept in memory.
package app.adyen.remote

import com.adyen.checkout.components.core.internal.data.model.AnalyticsSetupRequest
import com.adyen.checkout.components.core.internal.data.model.AnalyticsSetupResponse
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

class CheckoutAnalyticsApi(val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    /** The requests sent, per checkout attempt id. */
    val sent = LinkedHashMap<String, MutableList<AnalyticsTrackRequest>>()

    fun setupAnalytics(clientKey: String, request: AnalyticsSetupRequest): AnalyticsSetupResponse =
        AnalyticsSetupResponse(UUID.randomUUID().toString())

    @Synchronized
    fun sendEvents(checkoutAttemptId: String, clientKey: String, request: AnalyticsTrackRequest) {
        sent.getOrPut(checkoutAttemptId) { ArrayList() }.add(request)
    }
}
