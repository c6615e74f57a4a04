package app.tracking

import analytics.events.SnowplowTracker
import app.analytics.TrackingEvent
import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import snowplow.SnowplowEvent

/**
 * What a TrackingEvent gives Snowplow's tracker when its key names a Snowplow event: that event,
 * under the screen or item the event carries (its params) and named by the key. Other trackers,
 * and events whose key gives Snowplow no name, get no values.
 */
internal fun snowplowValues(event: ConsentContext?, step: ConsentStep?): Map<Any?, Any?> {
    if (step !is SnowplowTracker || event !is TrackingEvent) return emptyMap()
    val action = event.key.resolve(step) ?: return emptyMap()
    return mapOf("snowplow_event" to SnowplowEvent(event.params?.toString() ?: action, action))
}
