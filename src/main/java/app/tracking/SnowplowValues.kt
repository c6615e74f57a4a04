package app.tracking

import analytics.events.SnowplowTracker
import app.analytics.PaymentAnalyticsEvent
import app.analytics.TrackingEvent
import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.prefs4.TrackingScreen
import snowplow.SnowplowEvent

/**
 * What an event (a TrackingEvent, a PaymentAnalyticsEvent) gives Snowplow's tracker when its key names
 * a Snowplow event: that event, under the screen or item the event carries (its params) and named by
 * the key. Other trackers, and events whose key gives Snowplow no name, get no values.
 */
internal fun snowplowValues(event: ConsentContext?, step: ConsentStep?): Map<Any?, Any?> {
    if (step !is SnowplowTracker || event == null) return emptyMap()
    val action = event.key.resolve(step) ?: return emptyMap()
    val subject = (event as? TrackingEvent)?.params ?: (event as? PaymentAnalyticsEvent)?.params
    val category = (subject as? TrackingScreen)?.value ?: subject?.toString() ?: action
    return mapOf("snowplow_event" to SnowplowEvent(category, action))
}
