package app.tracking.data

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import serialization.Serializer
import snowplow.SnowplowEvent

/** What is known of a passenger that could not be added: its position and the fields refused. */
class TrackingData(val passengerIndex: Int?, val invalidFields: List<String>?)

/** The add-passenger failure as a Snowplow checkout event; [data] goes as JSON into its property. */
class TrackingDataLookup(val kind: Int, val data: TrackingData?, val serializer: Serializer) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<String, Any?> {
        check(step is SnowplowTracker) { "Add passenger failed event is not supported for $step" }
        val event = SnowplowEvent("Checkout", "add_passenger_failed")
        event.property = data?.let { serializer.serialize(TrackingData::class.java, it) }
        return mapOf("snowplow_event" to event)
    }
}
