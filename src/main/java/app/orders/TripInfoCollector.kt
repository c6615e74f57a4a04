package app.orders

import kotlinx.coroutines.flow.FlowCollector

/** Collects the trip details' rows only to keep them observed; the values themselves are not used. */
object TripInfoCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
