package passengers

import app.orders.model.OrderTrip
import seatmap.OpenSeatMap
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the passengers and extras card for one trip: publishes its state (the reserved seats among the
 * extras), then clears the card's loading flag. [refresh] marks a reload of a trip already shown.
 */
class LoadPassengersAndExtras(
    private val card: PassengersAndExtrasCardUiModel,
    private val rebookingUrl: String,
    private val orderReference: String?,
    private val trip: OrderTrip,
    private val refresh: Boolean,
    private val orderNumber: String,
    private val openSeatMap: OpenSeatMap?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val seats = trip.seatsRelations.flatMap { relation -> relation.seats.mapNotNull { it.label } }
        card.mutableUiState.value = PassengersAndExtrasCardState(
            orderNumber, orderReference, rebookingUrl, trip.passengers.size, seats, openSeatMap,
        )
        card.isLoading.value = false
    }
}
