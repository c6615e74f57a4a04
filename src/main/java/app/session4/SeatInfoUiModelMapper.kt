/*
 * Turns one leg's stations, departure time, ride and transfer type into a TripLegSeatInfo. It then
 * wraps that with the injected factory's resolver and seat info factory into a
 * TripSeatInfoUiModel. loadTripSeatInfoContinuation calls it once per leg.
 */
package app.session4

import app.model2.DateTime
import app.orders.model.OrderTrip
import app.orders.model.OrderTripLineBrand
import app.orders.model.OrderTripStation
import app.tripdetails2.TripLegSeatInfo
import app.ui.callbacks.DispatchingCallback
import app.telneno.DependencyProvider

internal class SeatInfoUiModelMapper constructor(
    val seatInfoUiModelFactory: TripSeatInfoUiModelFactory,
) {

    /**
     * Station names and country codes come from the stations passed in, so the caller sets the leg
     * boundaries. The order trip supplies only the passenger count and the seat relations.
     */
    fun createSeatInfoUiModel(
        line: OrderTripLineBrand?,
        orderRebookingUrl: String,
        orderToken: String?,
        rideUuid: String?,
        transferType: String?,
        orderTrip: OrderTrip,
        departureStation: OrderTripStation,
        departureTime: DateTime,
        arrivalStation: OrderTripStation,
        canOpenSeatMap: Boolean,
        orderNumber: String,
        openSeatMap: DispatchingCallback,
    ): TripSeatInfoUiModel {
        // numberOfPassengers is always the passenger count of the whole trip, whichever leg is built.
        val seatInfo = TripLegSeatInfo(
            orderNumber = orderNumber,
            rideUuid = rideUuid,
            departureStation = departureStation.name,
            arrivalStation = arrivalStation.name,
            departureTime = departureTime,
            departureCountry = departureStation.country?.code,
            arrivalCountry = arrivalStation.country?.code,
            numberOfPassengers = orderTrip.passengers.size,
            seatsRelation = orderTrip.seatsRelations.find {
                // The first relation whose stationFrom matches this leg's departure station id is
                // taken. When none matches, seatsRelation is null and the leg has no seat data.
                it.stationFrom == departureStation.id
            },
            canOpenSeatMap,
            transferType,
        )
        val component = seatInfoUiModelFactory
        // The string resolver and the seat info factory come from the factory it was given.
        return TripSeatInfoUiModel(
            orderTripLineBrand = line,
            orderRebookingUrl = orderRebookingUrl,
            orderToken = orderToken,
            tripLegSeatInfo = seatInfo,
            getStringFromResId =
                component.getStringFromResId
            ,
            seatInfoUiModelFactory =
                component.seatInfoUiModelFactory
            ,
            openSeatMap = openSeatMap,
        )
    }
}
