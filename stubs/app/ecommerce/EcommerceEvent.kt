// Stands in for the Snowplow tracker's e-commerce transaction event (under the name the sources give
// it), which no registry serves at the versions tried. A plain stand-in written from the project's
// callers: it carries the transaction, its products and the further entities; nothing is sent.
package app.ecommerce

import com.snowplowanalytics.snowplow.event.Event
import tracking.SearchEvent
import tracking.SnowplowPayload

/** A completed order: the transaction and the products bought. */
class EcommerceEvent : Event() {
    @JvmField var payload: SnowplowPayload? = null
    @JvmField var products: List<SearchEvent> = emptyList()

    /** The further entities (contexts) the event carries. */
    val contexts: MutableList<Any> get() = contexts()
}
