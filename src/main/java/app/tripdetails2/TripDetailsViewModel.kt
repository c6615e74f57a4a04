/*
 * Serves the trip details screen in two ways. It posts one-off navigation actions (brand details,
 * station navigation, seat map) by wrapping each in a `ConsumableEvent` and setting it on a
 * `MutableLiveData` that is exposed read-only as `LiveData`. It also builds `TripLeg` UI models
 * from an order's departure and arrival stations, and picks the carrier names that run between two
 * stations.
 */
package app.tripdetails2

import android.text.SpannedString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout5.CheckoutMapper
import app.checkout5.CheckoutUtils
import app.event.ConsumableEvent
import app.model2.DateTime
import app.orders.model.OrderTripLine
import app.orders.model.OrderTripStation
import app.orders.model.SeatsRelation
import app.station3.StationLocation
import app.station3.StationType
import theme.StringResolver
import analytics3.SeatMapEntity
import remoteconfig.RemoteConfig2
import model.location.ParcelableCoordinates
import search.result.Carrier

class TripDetailsViewModel(
    val tripLegUiModelFactory: TripLegUiModelFactory,
    val tripTransferUiModelFactory: TripDetailsDependencies,
    val getFormattedDepartureTime: CheckoutMapper,
    val getFormattedTripTimeRelativeToDeparture: CheckoutUtils,
    val getStringFromResId: StringResolver,
    val getRemoteConfig: RemoteConfig2
) {
    /**
     * `LiveData` keeps only the latest value, so each new action replaces the previous one.
     * Setting `value` must happen on the main thread.
     */
    val uiState = MutableLiveData<ConsumableEvent<TripDetailsAction>>()
    /**
     * This is the same object typed as read-only, so observers cannot post actions themselves.
     */
    val uiStateLive: LiveData<ConsumableEvent<TripDetailsAction>> = uiState

    /**
     * An observer that subscribes later still receives the latest action, because `LiveData` hands
     * its current value to new observers.
     */
    fun openBrandDetails(brandId: String) {
        uiState.value = ConsumableEvent(OpenBrandDetails(brandId))
    }

    fun openStationNavigation(url: String) {
        uiState.value = ConsumableEvent(OpenStationNavigation(url))
    }

    fun openSeatMap(seatMapEntity: SeatMapEntity) {
        uiState.value = ConsumableEvent(OpenSeatMap(seatMapEntity))
    }

    // ids of the items running from the departure station to the arrival station
    fun getIdsBetweenStations(
        items: List<Carrier>,
        departureStation: OrderTripStation,
        arrivalStation: OrderTripStation
    ) = items
        .filter { it.from == departureStation.uid && it.to == arrivalStation.uid }
        .mapTo(ArrayList()) { it.name }

    /**
     * Assembles a leg from its parts. It builds departure and arrival stations with their
     * locations, an optional line, and seat info tied to the departure station. The remaining
     * arguments pass straight into `TripLeg`.
     */
    fun createTripLegUiModel(
        orderUuid: String,
        tripUuid: String?,
        legUuid: String?,
        departureTime: SpannedString,
        departureDate: DateTime,
        departureStation: OrderTripStation,
        arrivalTime: SpannedString,
        arrivalStation: OrderTripStation,
        line: OrderTripLine?,
        legLabel: String?,
        legIndex: Int,
        seatsRelations: List<SeatsRelation>,
        seatIds: ArrayList<String>,
        enabled: Boolean,
        vehicleInfo: String?,
        departureStationType: StationType,
        extraTitle: String?,
        extraSubtitle: String?,
        extraDescription: String?,
        extraLink: String?
    ): TripLeg {
        // Copies the station's latitude and longitude into parcelable coordinates, so the location
        // can travel in a `Parcel`.
        val departureCoordinates = ParcelableCoordinates(
            departureStation.coordinates.latitude,
            departureStation.coordinates.longitude
        )
        // The departure station type comes from the caller, while the arrival below is always
        // `ARRIVAL_STATION`.
        val departureLocation = StationLocation(
            departureStationType,
            departureStation.fullAddress,
            departureStation.uid,
            departureCoordinates,
            departureStation.warnings
        )
        val departure = TripLegStation(departureStation.uid, departureTime, departureStation.name, departureLocation)

        val arrivalCoordinates = ParcelableCoordinates(
            arrivalStation.coordinates.latitude,
            arrivalStation.coordinates.longitude
        )
        val arrivalLocation = StationLocation(
            StationType.ARRIVAL_STATION,
            arrivalStation.fullAddress,
            arrivalStation.uid,
            arrivalCoordinates,
            arrivalStation.warnings
        )
        val arrival = TripLegStation(arrivalStation.uid, arrivalTime, arrivalStation.name, arrivalLocation)

        // A leg without a line gets a null line model.
        val lineUiModel = if (line != null) TripLegLine(line.number, line.direction, line.brand) else null

        // A station without a country gives a null country name here.
        val departureCountryName = departureStation.country?.name
        val arrivalCountryName = arrivalStation.country?.name
        // Matches on the station `id`, not `uid`. With relations from "A" and "B" and a departure
        // id of "B", the second relation is picked; if none matches, the result is null.
        val seatsRelation = seatsRelations.firstOrNull { it.stationFrom == departureStation.id }

        // `legLabel` goes both into the seat info and into `TripLeg` itself.
        val legInfo = TripLegSeatInfo(
            orderUuid,
            tripUuid,
            departureStation.name,
            arrivalStation.name,
            departureDate,
            departureCountryName,
            arrivalCountryName,
            legIndex,
            seatsRelation,
            enabled,
            legLabel
        )
        return TripLeg(
            legUuid,
            departure,
            arrival,
            lineUiModel,
            legLabel,
            legInfo,
            seatIds,
            vehicleInfo,
            extraTitle,
            extraSubtitle,
            extraDescription,
            extraLink
        )
    }
}
