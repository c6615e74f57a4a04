// Stands in for an SDK's request tracker (not served) under the name the sources give it:
// app.dispatch2.CallbackDispatcher counts a hit on the pending request of a key.
package network

import requests.PendingRequest

class RequestTracker {
    val pendingRequests = PendingRequests()

    class PendingRequests {
        val requestsByKey: MutableMap<String, PendingRequest> = java.util.concurrent.ConcurrentHashMap()
    }
}
