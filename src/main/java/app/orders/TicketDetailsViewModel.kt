/*
 * Holds the trip-details UI state for one ticket and fills it from an order and trip in loadOrder.
 * loadOrder sets live-tracking state, status text, PDF download state and country flags right
 * away, then launches the tracking status load and the trip-details load in viewModelScope.
 */
package app.orders

import app.factory.DerivedCondition
import org.threeten.bp.temporal.ChronoUnit
import app.orders.model.Order
import app.orders.model.OrderTrip
import orderformat.orderReferenceOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datetime.toInstant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import ticketdetails.OrderUpdater
import app.ui.state.descriptionFor
import app.ui.state.titleFor
import app.tripdetails2.TripDetailsState

class TicketDetailsViewModel(
    val tripDetailsUiModel: TripDetailsState,
    val newStationsWarningUiModel: NewStationsWarning,
    val orderTripInfoStore: OrderUpdater,
    val mainDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Set by TicketDetailsFragment before it starts TicketDetailsLoader, so loading starts once
     * per view model.
     */
    var loaded = false

    val tripDetailsObservable = DerivedCondition(this, arrayOf(tripDetailsUiModel.actionsVisible), 16)

    fun loadOrder(order: Order, trip: OrderTrip, carriers: List<*>, forceUpdate: Boolean) {
        val scope = viewModelScope
        val model = tripDetailsUiModel
        val orderReference = orderReferenceOf(order)
        val rti = model.tripTrackingUiModel
        rti.orderReference = orderReference
        // Example: for a 10:00 departure, status loading starts only while the clock reads before
        // 10:00 the next day, and only if the trip has station ids and ride uuids.
        val departureTime = trip.departure.toInstant()
        // Live trip info is only loaded until 24 hours after the trip time
        if (rti.dateTimeProvider.clock.instant() < departureTime.plus(24L, ChronoUnit.HOURS) &&
            trip.hasStationIds && trip.hasRideUuids
        ) {
            rti.tripMetadata = model.getTripMetadata.map(trip)
            // Set before the launch, so the loading state shows before loadStatus runs.
            rti.isLoading.set(true)
            scope.launch(rti.ioDispatcher) { rti.loadStatus() }
        } else {
            rti.isAvailable.set(false)
        }
        val status = trip.status
        model.statusTitle.set(titleFor(status))
        val confirmation = model.downloadPdfUiModel
        confirmation.coroutineScope = scope
        confirmation.order = order
        val departureCountry = trip.departureStation.country
        // A missing country counts as not Turkey; this comparison is case-sensitive, unlike the
        // India check.
        val isDepartureInTurkey = departureCountry?.code == "TR"
        val arrivalCountry = trip.arrivalStation.country
        model.isTurkeyTrip.set(isDepartureInTurkey || arrivalCountry?.code == "TR")
        val departureCode = departureCountry?.code
        val arrivalCode = arrivalCountry?.code
        // True unless either end is India, ignoring case; a null code counts as outside, so DE to
        // IN gives false and unknown to FR gives true.
        model.isOutsideIndia.set(
            !"IN".equals(departureCode, ignoreCase = true) && !"IN".equals(arrivalCode, ignoreCase = true)
        )
        model.statusDescription.set(descriptionFor(status))
        scope.launch(model.ioDispatcher) {
            model.loadTripDetails(trip, order, scope, forceUpdate, carriers)
        }
    }
}
