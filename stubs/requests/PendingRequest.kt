// Stands in for an SDK's pending request (not served) under the name the sources give it:
// network.RequestTracker keeps them by key and app.dispatch2.CallbackDispatcher counts their hits.
package requests

import java.util.concurrent.atomic.AtomicInteger

class PendingRequest(val key: String) {
    val hitCount = AtomicInteger()
}
