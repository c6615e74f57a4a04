/*
 * Derives, once at construction, the seat summary for one leg of a trip from the cart's ancillary
 * offer data. The leg's layout is looked up only when the trip has premium seats. A found layout
 * sets hasReservedSeats, and a matching traveler count sets hasSelectedSeats. These two values
 * then pick the summary text. isSameStateAs compares the derived values.
 */
package trip.reservation

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.cart3.Cart
import app.delegate.TripUtils
import app.resource.ids.StringResourceIds
import app.resource.ids.StringResources
import app.trip2.TripLeg
import theme.StringResolver

class SeatReservationState(
    val reservationRepository: Cart,
    val tripUid: String,
    val tripLeg: TripLeg,
    val isSeatSelectionEnabled: Boolean,
    getLegReservedSeatsText: ContextHolder,
    getStringFromResId: StringResolver,
) {

    val seatState = MutableLiveData<ConsumableEvent<SeatReservationState>>()
    /**
     * This is the same instance as seatState, not a read-only view, so values set through either
     * reach the same observers.
     */
    val exposedSeatState: MutableLiveData<ConsumableEvent<SeatReservationState>> = seatState
    /**
     * For example, cities Berlin and Prague give "Berlin - Prague".
     */
    val tripLegTitle = "${tripLeg.fromCityName} - ${tripLeg.toCityName}"
    val hasReservedSeats: Boolean
    val hasSelectedSeats: Boolean

    val seatSummaryText: String

    init {
        val ancillaryData = reservationRepository.ancillaryOfferData
        val seatsForTrip = TripUtils.premiumSeatsFor(ancillaryData, tripUid)

        // A null list and an empty list both count as no seats, and either one skips the layout
        // lookup.
        val seatsExist = seatsForTrip != null && seatsForTrip.isNotEmpty()
        // Look up the seat layout of this leg within the layout of this trip
        val tripLayout = when {
            seatsExist ->
                ancillaryData.metadata?.tripLayouts?.firstOrNull { it.tripUid == tripUid }
                    ?.legLayouts?.firstOrNull { it.tripLegUid == tripLeg.tripLegUid }
            else -> null
        }

        // A missing metadata object, trip layout or leg layout each leave this false.
        hasReservedSeats = tripLayout != null
        // This needs both a found layout and at least one matching traveler.
        hasSelectedSeats = hasReservedSeats && TripUtils.countMatchingTravelers(ancillaryData, tripUid, tripLeg.tripLegUid) > 0

        seatSummaryText = when {
            hasReservedSeats -> when {
                !TripUtils.premiumSeatsFor(ancillaryData, tripUid).isNullOrEmpty() -> {
                    val numberOfTraveler = TripUtils.countMatchingTravelers(ancillaryData, tripUid, tripLeg.tripLegUid)
                    val totalSeats = TripUtils.sumSeatCountsForTrip(ancillaryData, tripUid)
                    // totalSeats selects the plural form, and both counts fill the format. For
                    // example, 2 travelers and 3 seats format with 2 and 3 in the form chosen for
                    // 3.
                    getLegReservedSeatsText.context.resources.getQuantityString(
                            StringResourceIds.seat_reservation_number_of_selected_seats, totalSeats,
                            numberOfTraveler, totalSeats
                    )
                }
                else -> getLegReservedSeatsText.context.getString(
                    StringResources.seat_reservation_not_available
                )
            }
            else -> getStringFromResId.getStringResource(StringResources.seat_reservation_not_available)
        }
    }

    /**
     * hasReservedSeats, isSeatSelectionEnabled and the repository are not compared, so states that
     * differ only there count as the same.
     */
    fun isSameStateAs(other: SeatReservationState): Boolean {
        return tripUid == other.tripUid &&
            tripLeg == other.tripLeg &&
            hasSelectedSeats == other.hasSelectedSeats &&
            seatSummaryText == other.seatSummaryText
    }
}
