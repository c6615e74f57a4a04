package app.postbooking

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import snowplow.SnowplowEvent

/**
 * The values of the "post booking additional luggage shown" event (kind 0): a Snowplow event of the
 * screen the offer is shown on, which only the Snowplow tracker takes.
 */
class PostbookingReporter(val kind: Int, val source: ScreenType) : ValueLookup {

    override fun lookup(step: ConsentStep?): Map<String, Any> {
        check(step is SnowplowTracker) { "Post booking additional luggage shown event is not supported for $step" }
        return mapOf("snowplow_event" to SnowplowEvent(source.value, "post_booking_additional_luggage.shown"))
    }
}
