/*
 * Builds one seat info UI model per leg of a trip, publishes the list on the view model's seat
 * info flow and then hides the luggage section. Each entry comes from
 * getTripSeatInfoUiModels.createSeatInfoUiModel, with the leg's stations, line and ride chosen
 * here. A trip with n transfers gives n + 1 entries.
 */
package app.session4

import app.orders.model.OrderTrip
import app.ui.callbacks.DispatchingCallback
import kotlinx.coroutines.withContext

internal suspend fun TripDetailsViewModel.loadTripSeatInfoContinuation(
    orderRebookingUrl: String,
    orderToken: String?,
    orderTrip: OrderTrip,
    canOpenSeatMap: Boolean,
    orderNumber: String,
    openSeatMap: DispatchingCallback,
) {
    val transfers = orderTrip.transfers
    // With no transfers the single entry runs from the trip's departure to its arrival and uses
    // the trip's own line, ride and transfer type.
    val tripSeatInfo = if (transfers.isEmpty()) {
        listOf(
            getTripSeatInfoUiModels.createSeatInfoUiModel(
                line = orderTrip.line?.brand,
                orderRebookingUrl = orderRebookingUrl,
                orderToken = orderToken,
                rideUuid = orderTrip.rideUuid,
                transferType = orderTrip.transferType,
                orderTrip = orderTrip,
                departureStation = orderTrip.departureStation,
                departureTime = orderTrip.departure,
                arrivalStation = orderTrip.arrivalStation,
                canOpenSeatMap = canOpenSeatMap,
                orderNumber = orderNumber,
                openSeatMap = openSeatMap,
            ),
        )
    } else {
        // One entry per leg: departure to first transfer, between transfers, last transfer to arrival.
        val seatInfoList = mutableListOf<TripSeatInfoUiModel>()
        // The first leg uses the first transfer's line brand but the trip's own ride and transfer
        // type. For transfers [A, B] the legs are departure→A, A→B and B→arrival.
        val firstTransfer = transfers.first()
        seatInfoList.add(
            getTripSeatInfoUiModels.createSeatInfoUiModel(
                line = firstTransfer.line?.brand,
                orderRebookingUrl = orderRebookingUrl,
                orderToken = orderToken,
                rideUuid = orderTrip.rideUuid,
                transferType = orderTrip.transferType,
                orderTrip = orderTrip,
                departureStation = orderTrip.departureStation,
                departureTime = orderTrip.departure,
                arrivalStation = firstTransfer.station,
                canOpenSeatMap = canOpenSeatMap,
                orderNumber = orderNumber,
                openSeatMap = openSeatMap,
            ),
        )
        // zipWithNext yields one pair fewer than there are transfers, so a single transfer adds
        // nothing here and the list holds just the first and last legs. Each middle leg takes
        // line, ride and transfer type from its starting transfer.
        seatInfoList.addAll(
            transfers.zipWithNext().map { (fromTransfer, toTransfer) ->
                getTripSeatInfoUiModels.createSeatInfoUiModel(
                    line = fromTransfer.line?.brand,
                    orderRebookingUrl = orderRebookingUrl,
                    orderToken = orderToken,
                    rideUuid = fromTransfer.rideUuid,
                    transferType = fromTransfer.transferType,
                    orderTrip = orderTrip,
                    departureStation = fromTransfer.station,
                    departureTime = orderTrip.departure,
                    arrivalStation = toTransfer.station,
                    canOpenSeatMap = canOpenSeatMap,
                    orderNumber = orderNumber,
                    openSeatMap = openSeatMap,
                )
            },
        )
        // The last leg starts at the last transfer's station, with that transfer's line, ride and
        // type. With one transfer, this is the same transfer the first leg ended at.
        val lastTransfer = transfers.last()
        seatInfoList.add(
            getTripSeatInfoUiModels.createSeatInfoUiModel(
                line = lastTransfer.line?.brand,
                orderRebookingUrl = orderRebookingUrl,
                orderToken = orderToken,
                rideUuid = lastTransfer.rideUuid,
                transferType = lastTransfer.transferType,
                orderTrip = orderTrip,
                departureStation = lastTransfer.station,
                departureTime = orderTrip.departure,
                arrivalStation = orderTrip.arrivalStation,
                canOpenSeatMap = canOpenSeatMap,
                orderNumber = orderNumber,
                openSeatMap = openSeatMap,
            ),
        )
        seatInfoList
    }
    // The list is assigned on mainDispatcher. Every leg, including middle and last ones, carries
    // the trip's own departure time.
    withContext(mainDispatcher) {
        _seatInfo.value = tripSeatInfo
    }
    // This runs after the seat list is published, in the caller's coroutine context rather than
    // inside the mainDispatcher block.
    _luggageVisibleState.value = false
}
