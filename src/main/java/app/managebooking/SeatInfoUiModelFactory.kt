package app.managebooking

import analytics3.SeatMapEntity
import app.checkout.adapters.ModelSerializer
import app.checkout.adapters.OtherSeatsCount
import app.consent.flow2.ConsentRunner
import app.order.notifications.CoreBrands
import app.orders.model.OrderTripLineBrand
import app.tripdetails2.TripLegSeatInfo
import remoteconfig.RemoteConfig2
import serialization.Serializer
import theme.StringResolver

/**
 * Makes the seat info section of a ride ([SeatMapPresenter]) from the ride's line brand and seats,
 * the order's rebooking URL and reference, the section's colours and what opens the seat map; the
 * rest are the seat map dependencies it was given.
 */
class SeatInfoUiModelFactory(
    val getRemoteConfig: RemoteConfig2,
    val getAllTripSeatsForSeatMap: SeatMapUseCases,
    val getTripLegSeatInfo: SeatMapStrings,
    val getAssignedSeats: ModelSerializer,
    val getStringFromResId: StringResolver,
    val getOtherSeatsCount: OtherSeatsCount,
    val isCoreBrand: CoreBrands,
    val analytics: ConsentRunner,
    val serializer: Serializer,
    val updateSeatMapSurvey: SeatMapVisitedFactories,
) {
    /** [encodedToken] is the order's rebooking URL and [paxCount] its reference (none gives ""). */
    fun create(
        orderTripLineBrand: OrderTripLineBrand?,
        tripLegSeatInfo: TripLegSeatInfo,
        encodedToken: String,
        paxCount: String?,
        seatInfoUiModelFactoryParams: SeatInfoUiModelFactoryParams,
        openSeatMap: (SeatMapEntity) -> Any?,
    ): SeatMapPresenter = SeatMapPresenter(
        orderTripLineBrand,
        tripLegSeatInfo,
        seatInfoUiModelFactoryParams,
        encodedToken,
        paxCount.orEmpty(),
        getRemoteConfig,
        getAllTripSeatsForSeatMap,
        getTripLegSeatInfo,
        getAssignedSeats,
        getStringFromResId,
        getOtherSeatsCount,
        isCoreBrand,
        analytics,
        serializer,
        updateSeatMapSurvey,
    ) { openSeatMap(it) }

    /** The ticket details' form of [create]. */
    fun createSeatInfoUi(
        brand: OrderTripLineBrand?,
        seatInfo: TripLegSeatInfo,
        orderRebookingUrl: String,
        orderReference: String,
        params: SeatInfoUiModelFactoryParams,
        openSeatMap: (SeatMapEntity) -> Any?,
    ): SeatMapPresenter = create(brand, seatInfo, orderRebookingUrl, orderReference, params, openSeatMap)
}
