/*
 * Holds the filter screen's state and recomputes the matching trip count whenever a station or the
 * transfer toggle changes. updateFilters passes the connections, the direct-only flag and both
 * station lists to getNumberOfTrips. It may then track which station list changed, and
 * updateTripCount sets hasTrips and the displayed text. The fragment must fill connections, the
 * station lists, sortUiModel and transferTypeUiModel before the first updateFilters call.
 */
package app.brarobex

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.TrackingEvent
import app.checkout.adapters.CheckoutAdapter
import app.consent.flow2.ConsentRunner
import app.event.ConsumableEvent
import app.resource.ids.StringResourceIds
import app.resource.ids.StringResources
import app.search3.SortByLabelBuilder
import app.search3.SortOptionState
import app.support2.ThreadLocalHolder
import app.ui.model2.StationItemUiModel
import app.ui.model2.UiModel
import journey.search.SearchFilterOption
import serialization.Serializer
import theme.StringResolver
import tripscount.TripsCountTextProvider

/**
 * This ViewModel manages sort and filter options in the Search Result Filter Modal.
 */
class BraroBexViewModel(
        internal val getSortByText: SortByLabelBuilder,
        internal val getNumberOfTrips: CheckoutAdapter,
        internal val getNumberOfTripsText: TripsCountTextProvider,
        internal val analytics: ConsentRunner,
        internal val getStringFromResId: StringResolver,
        internal val serializer: Serializer
) :
        ViewModel() {

    /**
     * The fragment sets this after its one-time setup, and it lives as long as the view model
     * does.
     */
    internal var isInitialized = false
    internal lateinit var sortUiModel: SortOptionState
    internal lateinit var transferTypeUiModel: ThreadLocalHolder
    internal lateinit var connections: List<ConnectionUiModel>
    /**
     * These hold every station row, hidden ones included, and are always counted as a whole.
     */
    internal val departureTrips = mutableListOf<StationItemUiModel>()
    internal val arrivalTrips = mutableListOf<StationItemUiModel>()

    internal val mutableFilter = MutableLiveData<ConsumableEvent<FilterResultEvent>>()
    val filter: LiveData<ConsumableEvent<FilterResultEvent>> = mutableFilter

    internal val mutableUpdates = MutableLiveData<List<UiModel>>()
    val updates: LiveData<List<UiModel>> = mutableUpdates

    val hasTrips = ObservableBoolean(false)
    val tripsCountText = ObservableField("")

    /**
     * A count of 0 gives the no-trips text. Any other value, such as 3, uses the plural resource
     * with 3 as both the quantity and the format argument. hasTrips is false for 0 or below.
     */
    fun updateTripCount(tripsCount: Int) {
        hasTrips.set(tripsCount > 0)
        tripsCountText.set(if (tripsCount == 0) {
            getNumberOfTripsText.context.getString(StringResources.search_result_filter_no_trips)
        } else {
            getNumberOfTripsText.context.resources.getQuantityString(
                    StringResourceIds.search_result_filter_trips_count, tripsCount, tripsCount
            )
        })
    }

    internal fun updateFilters(isDepartures: Boolean?) {
        val tripsCount = getNumberOfTrips.countMatchingItems(
                connections,
                (transferTypeUiModel.state as ObservableBoolean).get(),
                departureTrips,
                arrivalTrips
        )
        // A null value, used during initial setup, skips tracking; true tracks DEPARTURE_STATION
        // and false tracks ARRIVAL_STATION, each with the new count.
        if (isDepartures != null) {
            val stationFilter = if (isDepartures) {
                SearchFilterOption.DEPARTURE_STATION
            } else {
                SearchFilterOption.ARRIVAL_STATION
            }
            analytics.applyAll(TrackingEvent(stationFilter, tripsCount, serializer))
        }

        updateTripCount(tripsCount)
    }

}
