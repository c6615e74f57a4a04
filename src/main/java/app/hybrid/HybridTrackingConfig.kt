/*
 * One mutable enabled flag drives several unrelated lookups: the filter accepts every element
 * exactly when the flag is set, and isEnabled reports the flag.
 */
package app.hybrid

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor as OverridableMember
import elements.Element
import filters.ElementFilter
import kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors as NeighborSource
import tracking.CommerceTracker as ConversionTracker
import snowplow.SnowplowEvent as StructuredEvent

class HybridTrackingConfig(@JvmField var enabled: Boolean = false) : ElementFilter, NeighborSource<OverridableMember>, ValueLookup, KeyResolver {
    override fun accepts(element: Element?): Boolean = enabled

    /**
     * When enabled, overridden members come from the member's original descriptor rather than from
     * the member itself, and a null member gives an empty list.
     */
    override fun getNeighbors(tag: OverridableMember?): Iterable<OverridableMember> =
        if (enabled) tag?.original?.overriddenDescriptors ?: emptyList() else tag?.overriddenDescriptors ?: emptyList()

    override fun isEnabled(): Boolean = enabled

    /**
     * Only conversion trackers get an order label, chosen by the flag, and every other step
     * resolves to null.
     */
    override fun resolve(tracker: ConsentStep): String? = when (tracker) {
        is ConversionTracker -> if (enabled) "first_order" else "other_order"
        else -> null
    }

    /**
     * Snowplow trackers get a structured event labelled "true" or "false" from the flag, and any
     * other tracker throws IllegalStateException.
     */
    override fun lookup(tracker: ConsentStep?) = when (tracker) {
        is SnowplowTracker -> {
            val event = StructuredEvent("session-start", "hybrid_browser_supported")
            event.label = enabled.toString()
            mapOf("snowplow_event" to event)
        }
        else -> error("Hybrid supported browser app start event is not supported for $tracker")
    }
}
