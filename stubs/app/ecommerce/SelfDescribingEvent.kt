// Stands in for the Snowplow Android tracker's internals (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers; nothing is sent.
package app.ecommerce

import app.payload.JsonPayload
import com.snowplowanalytics.snowplow.event.Event

/** An event described by its own schema and data ([payload]). */
class SelfDescribingEvent(@JvmField val payload: JsonPayload) : Event()
