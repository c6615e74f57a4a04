/*
 * Routes events for the trip details sheet through one function object whose branch is fixed by
 * kind. Kind 0 dismisses on a close action, kind 1 handles view model actions, kind 2 reports an
 * item count to analytics, and any other value opens a station location sheet. Kind 1 creates the
 * other handlers itself: it hands a kind 2 handler to the list adapter and observes each leg's
 * state with a kind 3 handler. Each branch casts its input without checking, so an event of the
 * wrong type for the kind throws ClassCastException.
 */
package app.brand.details

import analytics.events.TypedTrackingEvent
import branddetails.BrandDetailsAction as TripBindingBase
import search.tripdetails.stops.ExpandableItemBase
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.origin.OpenedFrom
import app.station2.StationLocationFragment
import app.station3.StationLocation
import model.location.ParcelableCoordinates
import app.lifecycle.observeEvent
import search.R
import search.tripdetails.stops.LegUiModel
import search.tripdetails.stops.ShowStationLocation
import search.tripdetails.stops.TripDetailsAdapter
import tracking.SearchResultState

class SearchResultsHandler(val host: TripDetailsFragment, val kind: Int) :
        (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
val event: TripBindingBase = p1 as TripBindingBase

val tripUid = event

when (tripUid) {
    TripBindingBase.CLOSE -> host.dismiss()
    else -> Unit
}

            }

            1 -> {
val event = p1 as BrandDetailsAction

val action = event

when (action) {
    is AddToCart -> {
        host.dismissWithResult(action.tripUid, true)
    }

    is RemoveFromCart -> {
        host.dismissWithResult(action.tripUid, false)
    }

    is TripDetailsItems -> {
        val listAdapter = TripDetailsAdapter(SearchResultsHandler(host, 2))
        host.binding.includedBinding.recyclerView.adapter = listAdapter
        // Only expandable rows go to the adapter, and items of other types are left out of the
        // list.
        listAdapter.items = action.items.filterIsInstance<ExpandableItemBase>()
        listAdapter.notifyDataSetChanged()
        // The flag limits the intermediate-stops event to one per item list. With three legs that
        // have intermediate stops, it is tracked only once.
        var tripStateHasBeenTracked = false
        for (item in action.items.filterIsInstance<LegUiModel>()) {
            if (item.expandInfo.hasIntermediateStops && !tripStateHasBeenTracked) {
                tripStateHasBeenTracked = true
                host.analytics.track(TypedTrackingEvent(11))
            }
            // Every leg's state is observed, not only the state of legs with intermediate stops.
            host.observeEvent(item.state, SearchResultsHandler(host, 3))
        }
    }

    is ShowBrandDetails -> {
        // Fails fast when the navigator has not been injected yet
        host.searchResultsNavigator
        val brand = action.brand
        val locationFragment = BrandDetailsFragment().apply {
            arguments = bundleOf(
                "search_result_brand_item" to brand,
                "show_back_button" to true
            )
        }
        // The sheet is added rather than replaced and is pushed onto the back stack, so back
        // navigation pops only this sheet.
        host.childFragmentManager.beginTransaction()
            .add(R.id.ftd_bottom_sheet_fragment, locationFragment, "StationLocationFragment")
            .addToBackStack("StationLocationFragment")
            .commit()

    }
}
            }

            2 -> {
val event: Int = p1 as Int

val itemCount = event

host.analytics.track(SearchResultState(itemCount, 0))

            }

            else -> {
val event = p1 as ShowStationLocation

// Fails fast when the navigator has not been injected yet
host.searchResultsNavigator

// Splits the event into the station and its type. The station's address, id, coordinates and
// warning then build the StationLocation.
val (station, stationType) = event

var locationFragment: Fragment
val stationLocation = StationLocation(
    stationType = stationType,
    address = station.fullAddress,
    uid = station.stationUuid,
    coordinates = ParcelableCoordinates(station.location.latitude, station.location.longitude),
    warnings = station.warning
)

locationFragment = StationLocationFragment().apply {
    arguments = bundleOf(
        "station_location" to stationLocation,
        "navigation_enabled" to false,
        "opened_from" to OpenedFrom.SEARCH_RESULTS,
        "order_reference" to null
    )
}

host.childFragmentManager.beginTransaction()
    .add(R.id.ftd_bottom_sheet_fragment, locationFragment, "StationLocationFragment")
    .addToBackStack("StationLocationFragment")
    .commit()

host.binding.viewModel!!.searchViewModel.isEmptyState.set(true)
            }
        }
    }
}
