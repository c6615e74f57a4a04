/*
 * Listeners attached to the filter screen's observable toggles. The transfer toggle's listener
 * recounts trips itself, tracks DIRECT_TRIPS_ONLY and posts TripCountChanged, which leads to a
 * spoken count. The two station listeners go through updateFilters, which updates the count text
 * without posting that event.
 */
package app.brarobex

import androidx.databinding.ObservableBoolean
import app.analytics.TrackingEvent
import app.event.ConsumableEvent
import journey.search.SearchFilterOption

class FilterChangeListener(private val viewModel: BraroBexViewModel) :
        (ObservableBoolean) -> Unit {

    override fun invoke(observable: ObservableBoolean) {
        // This reads the same observable the listener is registered on, through the view model.
        val directTripsOnly = (viewModel.transferTypeUiModel.state as ObservableBoolean).get()
        val tripsCount = viewModel.getNumberOfTrips.countMatchingItems(viewModel.connections, directTripsOnly,
                viewModel.departureTrips, viewModel.arrivalTrips)
        viewModel.updateTripCount(tripsCount)
        viewModel.analytics.applyAll(TrackingEvent(SearchFilterOption.DIRECT_TRIPS_ONLY,
                tripsCount, viewModel.serializer))
        viewModel.mutableFilter.value = ConsumableEvent(TripCountChanged(tripsCount))
    }
}


class BraroBexListener(private val viewModel: BraroBexViewModel) :
        (ObservableBoolean) -> Unit {

    override fun invoke(observable: ObservableBoolean) {
        // Passing true tracks the change as a departure-station filter.
        viewModel.updateFilters(true)
    }
}


class TransferTypeListener(private val viewModel: BraroBexViewModel) :
        (ObservableBoolean) -> Unit {

    override fun invoke(observable: ObservableBoolean) {
        // Passing false tracks the change as an arrival-station filter.
        viewModel.updateFilters(false)
    }
}
