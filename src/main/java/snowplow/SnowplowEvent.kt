package snowplow

import com.snowplowanalytics.snowplow.event.Event

/**
 * A structured event for the Snowplow tracker: [category] and [action], with an optional [label],
 * [property], [value], [payload] (JSON) and [url]. Events hand it to SnowplowTracker under "snowplow_event".
 */
class SnowplowEvent(val category: String, val action: String) : Event() {
    @JvmField var label: String? = null
    @JvmField var property: String? = null
    @JvmField var value: String? = null
    @JvmField var payload: String? = null
    @JvmField var url: String? = null
}
