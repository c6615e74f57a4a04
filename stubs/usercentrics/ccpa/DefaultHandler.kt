// Stands in for the Usercentrics SDK's CCPA toggle and analytics tracking, which no registry serves, under the
// names app.dispatch2.CallbackDispatcher gives them (its CCPA toggle callback). Written from the caller.
package fields

import analytics.AnalyticsEventTracker
import consent.AnalyticsEventType

/** The tracker used while the app has set none: it keeps the events in memory. */
class DefaultHandler(@JvmField val kind: Int) : AnalyticsEventTracker {
    private val events = ArrayList<AnalyticsEventType>()

    /** The events tracked so far. */
    val tracked: List<AnalyticsEventType> get() = synchronized(events) { ArrayList(events) }

    override fun track(event: AnalyticsEventType) {
        synchronized(events) { events.add(event) }
    }
}
