/*
 * Builds the display state for one trip of a cart. It finds the trip's metadata by uid, makes one
 * leg item per leg through the factory, and exposes observable labels for the direction, the
 * departure date and the accessibility text. Everything is computed once in init, and this class
 * never updates the observables afterwards.
 */
package app.trip.mapping

import app.ui.state.Registry
import app.resource.ids.StringResources
import app.cart3.Cart
import formatting.BookingDateConstants
import app.time.toZonedDateTime
import app.mapping.PaymentConfigAdapter
import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableField as o_2
import trip.reservation.SeatReservationState
import legitem.TripLegItemUiModelFactory
import app.trip2.TripMetadata
import app.trip3.Direction

class TripLegsModel(
    val cart: Cart,
    val tripType: Direction,
    val tripUid: String,
    getFormattedDepartureTime: PaymentConfigAdapter,
    getFormattedAccessibilityDate: Registry,
    tripLegItemUiModelFactory: TripLegItemUiModelFactory
) {
    val selectedGroup: TripMetadata
    val legItems = ArrayList<SeatReservationState>()
    /**
     * False only for NONE. Any direction other than OUTBOUND or RETURN still counts as having a
     * type, but its label is 0.
     */
    val hasTripType = n_2(tripType != Direction.NONE)
    val tripTypeLabel = o_2<Int>(
        when (tripType) {
            Direction.OUTBOUND -> StringResources.outbound_trip
            Direction.RETURN -> StringResources.return_trip
            else -> 0
        }
    )

    val departureDateLabel: o_2<String>

    val accessibilityLabel: o_2<String>

    init {
        // Throws if the metadata is null or no trip has this uid.
        selectedGroup = cart.ancillaryOfferData.metadata!!.trips.first { it.tripUid == tripUid }
        // The last argument is true for every leg except the final one. For three legs it is true,
        // true, false.
        selectedGroup.tripLegs.forEachIndexed { index, leg ->
            legItems.add(
                tripLegItemUiModelFactory.create(
                    cart,
                    tripUid,
                    leg,
                    index < selectedGroup.tripLegs.size - 1
                )
            )
        }
        // Throws if the cart items lack the trip uid.
        val departureTime = cart.items.getValue(selectedGroup.tripUid).departure
        val formatter = BookingDateConstants.myTicketsDateFormatter
        departureDateLabel = o_2(
            formatter.format(departureTime.toZonedDateTime())
        )
        accessibilityLabel =
            o_2(getFormattedAccessibilityDate(departureTime))
    }
}
