package app.tracking.filter

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import journey.search.SearchFilterOption
import serialization.Serializer

/**
 * The values of the search filter change event: the filter that changed, and the serializer its
 * params are written with. The names the trackers read them under can't be told from the callers,
 * so the lookup gives no values; the event is kept.
 */
class FilterLookup(
    val label: SearchFilterOption,
    val serializer: Serializer,
    val event: ConsentContext,
    val kind: Int,
) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
