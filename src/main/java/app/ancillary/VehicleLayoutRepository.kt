package app.ancillary

import app.requests.ErrorMappedRequest
import app.result.Error
import app.result.Success
import de.braberio.network.entity.vehiclelayout.RemoteVehicleLayoutResponse
import transport.LoadError
import transport.SuccessState
import transport.Vehicle
import transport.VehicleCategory
import transport.VehicleLayout
import transport.VehicleLayoutCategory
import transport.VehicleLayoutContainer
import transport.VehicleLayoutData
import transport.VehicleLayoutDeck
import transport.VehicleLayoutSeat

/**
 * Loads the vehicle layout of one trip leg of the reservation ([primary] is its id, [secondary]
 * its token) for a screen [tripCount] pixels wide (the seat map is laid out for that width): [SuccessState] with the vehicle, or
 * [LoadError] with the error's text.
 */
fun VehicleLayoutStoreHolder.getVehicleLayout(
    primary: String,
    secondary: String,
    tripUid: String,
    tripLegUid: String,
    tripCount: Int
): VehicleCategory {
    val store = vehicleLayoutStore
    val request = object : ErrorMappedRequest<RemoteVehicleLayoutResponse>(
        RemoteVehicleLayoutResponse::class.java, store.cache, store.client, store.logger, 0
    ) {}
    return when (val result = request.handleCall(
        store.store.getVehicleLayout(primary, secondary, tripUid, tripLegUid, tripCount)
    )) {
        is Success -> SuccessState((result.data as RemoteVehicleLayoutResponse).toVehicle())
        is Error -> LoadError(result.error.description)
    }
}

private fun RemoteVehicleLayoutResponse.toVehicle() = Vehicle(
    VehicleLayoutContainer(
        layoutContainer.typeId,
        layoutContainer.layouts.mapTo(ArrayList()) { layout ->
            VehicleLayout(
                layout.deck?.let { VehicleLayoutDeck(it.name) },
                layout.map,
                layout.data.mapValues {
                    with(it.value) {
                        VehicleLayoutData(type, index, id, category, imageUrl, selectedImageUrl, takenImageUrl)
                    }
                }
            )
        }
    ),
    seats.mapTo(ArrayList()) {
        VehicleLayoutSeat(
            it.seatId, it.bookedFromCurrentReservation, it.price, it.available, it.category,
            it.label, it.deck, it.row, it.column, it.isEmptySeat
        )
    },
    categories.mapTo(ArrayList()) { VehicleLayoutCategory(it.key, it.name, it.price, it.imageUrl) }
)
