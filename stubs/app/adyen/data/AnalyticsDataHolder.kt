// Stands in for the Adyen checkout SDK's analytics data stores (no registry serves the SDK), under the
// name app.analytics3.ComponentHolder gives them: the remote side (service and client key) and the
// local store of log events waiting to be sent.
package app.adyen.data

import app.adyen.analytics.TrackedLogEvent
import app.adyen.remote.CheckoutAnalyticsApi

class AnalyticsDataHolder(
    val service: CheckoutAnalyticsApi? = null,
    val clientKey: String? = null,
) {
    private val logs = ArrayList<TrackedLogEvent>()

    @Synchronized
    fun storeLog(event: TrackedLogEvent) {
        logs.add(event)
    }

    /** The oldest stored logs, at most [limit]. */
    @Synchronized
    fun loadLogs(limit: Int): List<TrackedLogEvent> = logs.take(limit)

    @Synchronized
    fun removeLogs(sent: List<TrackedLogEvent>) {
        logs.removeAll(sent.toSet())
    }
}
