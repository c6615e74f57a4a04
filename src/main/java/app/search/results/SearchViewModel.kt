package app.search.results

import actions.SearchAction
import checkout.EventHolder

/**
 * A search that the user confirms (ReferenceInvoker kind 3): it is marked confirmed, loads the
 * criteria its [state] currently holds, then sends SearchAction(7) on [events].
 */
interface SearchViewModel {
    var isConfirmed: Boolean
    val state: SearchCriteriaState
    val events: EventHolder<SearchAction>

    fun load(criteria: Any?)
}

/** The criteria a search currently holds. */
interface SearchCriteriaState {
    val current: Any?
}
