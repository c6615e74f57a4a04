package searchtracking

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.dispatch10.MultiCallback
import app.mapping.PaymentConfigAdapter
import app.travel.SearchDirection

/**
 * Tracked when the results are sorted: "search.results.sorting_applied" for Snowplow, with the
 * sort as its property.
 */
class SearchResultsSort(val sortBy: SearchDirection) : ConsentContext {
    override fun getKey(): KeyResolver = PaymentConfigAdapter(26)

    override fun getLookup(): ValueLookup = MultiCallback(7, sortBy)
}
