package app.delegate

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.trip.seats.ExpandableItem

/**
 * The values of a tracking event that reports one choice ([value], a ValueEnum) or, for an
 * [ExpandableItem] (kind 18), whether it was expanded; kind names the event.
 */
class DelegatingAdapter(val kind: Int, val value: Any) : ValueLookup {

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> =
        mapOf("value" to if (value is ExpandableItem) value.expanded else value)
}
