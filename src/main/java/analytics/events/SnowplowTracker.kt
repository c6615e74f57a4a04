/*
 * Forwards consent-step events to the tracker held by TrackerInitializer. apply() accepts only a
 * ConsentContext and asks its lookup for this step's data. It then sends either the prebuilt Event
 * stored under snowplow_event, or a self-describing event built from a SnowplowCustomEvent's data
 * under the experiment schema. Before each send it refreshes the uid and tag on the initializer;
 * when the tracker is null, nothing is sent.
 */
package analytics.events

import app.consent.flow2.ConsentStep
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyProvider
import app.ecommerce.SelfDescribingEvent
import app.payload.JsonPayload
import app.payload.PayloadData
import com.snowplowanalytics.snowplow.event.Event

/**
 * Tracker that forwards the event from [DataEvent] to the initialized Snowplow tracker.
 *
 * @param snowplow Wrapper around Snowplow.
 */
internal class SnowplowTracker(
    private val snowplow: TrackerInitializer,
) : ConsentStep {

    override fun apply(event: KeyProvider) {
        // Any other KeyProvider throws IllegalArgumentException.
        require(event is ConsentContext) { "SnowplowTracker supports DataEvent only!" }

        val eventData = event.lookup.lookup(this@SnowplowTracker)
        // A prebuilt event takes precedence; if neither key is present, the require below throws
        // IllegalArgumentException.
        if (eventData.containsKey("snowplow_event")) {
            val snowplowEvent = eventData["snowplow_event"] as Event
            snowplow.tracker?.apply {
                snowplow.updateUid()
                snowplow.addBrazeTag()
                dispatcher().track(snowplowEvent)
            }
        } else {
            require(eventData.containsKey("snowplow_custom_event")) {
                "SnowplowTracker does not support this type of event!"
            }
            // Its data map is added to PayloadData through an unchecked cast and wrapped with
            // EXPERIMENT_SCHEMA_VALUE as a self-describing event.
            val customEvent = eventData["snowplow_custom_event"] as SnowplowCustomEvent
            customEvent.eventData.run {
                val payloadData = PayloadData().apply {
                    @Suppress("UNCHECKED_CAST")
                    addMap(customEvent.eventData.data as Map<String, Any?>)
                }
                val payload = JsonPayload(EXPERIMENT_SCHEMA_VALUE, payloadData)
                val unstructuredEvent: Event = SelfDescribingEvent(payload)
                val context = emptyList<JsonPayload>().map { it }
                unstructuredEvent.contexts().addAll(context)

                snowplow.tracker?.apply {
                    snowplow.updateUid()
                    snowplow.addBrazeTag()
                    dispatcher().track(unstructuredEvent)
                }
            }
        }
    }

    private companion object {
        /**
         * Data schema that describes the request model for the Snowplow request.
         */
        const val EXPERIMENT_SCHEMA_VALUE =
            "iglu:com.braberio/experiments/jsonschema/1-0-0"
    }
}
