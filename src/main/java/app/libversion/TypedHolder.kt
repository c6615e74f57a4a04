package app.libversion

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.settings.ConfigValue

/**
 * One class for several roles; kind picks the role and value holds what it works on.
 *
 * - 19, the departure notification's check (DepartureNotificationReceiver): value is the store
 *   of the trips in orders whose departure notification was already handled (a set of
 *   "tripUid + orderUid" keys); shouldShowDepartureNotification tells whether one is still due.
 * - 23, the real-time notification's factory (app.flavor.ModelHolder of ScreenController): value is
 *   the AppFlavorResolver whose deep-link scheme the notification opens the trip's real-time screen with.
 * - 3, the values of a screen view event (analytics.events.TypedTrackingEvent): value is the screen. Its
 *   key (app.ui.state.Registry 8) names no tracker, so lookup gives no values.
 */
class TypedHolder(val kind: Int, val value: Any?) : ValueLookup {

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()

    /** True until the notification of this trip in this order has been recorded as handled. */
    fun shouldShowDepartureNotification(tripUid: String, orderUid: String): Boolean {
        val handled = value as ConfigValue
        return !handled.isSet() || !(handled.get() as Set<*>).contains("$tripUid$orderUid")
    }
}
