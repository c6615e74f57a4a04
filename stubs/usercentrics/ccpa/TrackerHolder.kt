// Stands in for the Usercentrics SDK's CCPA toggle and analytics tracking, which no registry serves, under the
// names app.dispatch2.CallbackDispatcher gives them (its CCPA toggle callback). Written from the caller.
package analytics

import consent.AnalyticsEventType

/** Receives the SDK'"'"'s analytics events. */
fun interface AnalyticsEventTracker {
    fun track(event: AnalyticsEventType)
}

/** The analytics tracker the app has set, if any. */
object TrackerHolder {
    @JvmField
    @Volatile
    var tracker: AnalyticsEventTracker? = null
}
