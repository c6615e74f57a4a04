/*
 * Builds, at construction, the seat info UI model for one trip leg through the given factory with
 * fixed color parameters. It also builds a title for that leg's stations. The title uses the
 * reserved-seats text when any seat is a reserved category, and the unreserved text otherwise.
 */
package app.session4

import app.managebooking.SeatInfoUiModelFactoryParams
import app.managebooking.SeatInfoUiModelFactory
import app.model2.SeatType
import app.orders.model.OrderTripLineBrand
import app.resource.ids.StringResources
import app.resources4.ColorRes
import app.tripdetails2.TripLegSeatInfo
import app.ui.callbacks.DispatchingCallback
import theme.StringResolver

class TripSeatInfoUiModel(
    orderTripLineBrand: OrderTripLineBrand?,
    orderRebookingUrl: String,
    orderToken: String?,
    tripLegSeatInfo: TripLegSeatInfo,
    getStringFromResId: StringResolver,
    seatInfoUiModelFactory: SeatInfoUiModelFactory,
    openSeatMap: DispatchingCallback,
) {
    val seatInfoUiModel = seatInfoUiModelFactory.create(
        orderTripLineBrand = orderTripLineBrand,
        tripLegSeatInfo = tripLegSeatInfo,
        encodedToken = orderRebookingUrl,
        paxCount = orderToken,
        seatInfoUiModelFactoryParams = SeatInfoUiModelFactoryParams(
            seatInfoContainerColor = ColorRes.flix_on_background,
            seatInfoButtonColor = ColorRes.flix_on_background,
            productColor = ColorRes.flix_background,
        ),
        openSeatMap = openSeatMap,
    )

    /**
     * True only when at least one seat's category maps to something other than FREE_SEAT. A null
     * relation, null seats or an empty list all give false, which selects the unreserved title.
     */
    val seatsTitle = (tripLegSeatInfo.seatsRelation?.seats?.any {
        SeatType.fromSeatCode(it.category) != SeatType.FREE_SEAT
    } == true).let { hasReserveSeats ->
        if (hasReserveSeats) {
            // Both titles are formatted with the departure station name first and the arrival
            // station name second.
            getStringFromResId.getFormattedString(
                StringResources.mytickets_pax_reserved_seats_title,
                tripLegSeatInfo.departureStation,
                tripLegSeatInfo.arrivalStation,
            )
        } else {
            getStringFromResId.getFormattedString(
                StringResources.mytickets_pax_unreserved_seats_title,
                tripLegSeatInfo.departureStation,
                tripLegSeatInfo.arrivalStation,
            )
        }
    }
}
