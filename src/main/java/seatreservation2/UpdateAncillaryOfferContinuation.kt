/*
 * Finishes a seat select or deselect once its request parameters are built. It asks the ancillary
 * offer repository for the updated cart, using both parts of cartReservationStore. Then, on the
 * main thread, it clears both loading flags, refreshes the seats and turns the result into an
 * event. A successful cart is also tracked against the previous cart, published to cartStore and
 * used for a second seat refresh. An expired cart or an error code only produces an event, and
 * currentOperation decides which seat id the events carry.
 */
package seatreservation2

import androidx.lifecycle.viewModelScope
import app.cart3.CartExpired
import app.cart3.CartSuccess
import app.cart3.ErrorWithCode
import app.event.ConsumableEvent
import de.braberio.network.entity.ancillaryoffer.AncillaryOfferRequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun SeatReservationViewModel.applyAncillaryOffer(params: AncillaryOfferRequestParams) {
    // Runs in the caller's coroutine context, so the repository call is off the main thread only
    // if the caller arranged that.
    val result = updateAncillaryOffer.getAncillaryOffer(cartReservationStore.primary, cartReservationStore.secondary, params)
    // The result is handed on on the main thread: the seat events and the published cart.
    withContext(Dispatchers.Main) {
    updateLoading(false)
    seatReservationSharedViewModel.viewModelScope.launch {
        RefreshSeatsUseCase(
            seatReservationSharedViewModel = seatReservationSharedViewModel
        )
    }
    isLoading.set(false)

    when (result) {
        is CartSuccess -> {
            when (currentOperation) {
                is SelectOperation -> {
                    // LiveData.setValue must run on the main thread, which the withContext above
                    // provides.
                    events.value = ConsumableEvent(SeatSelectedEvent(result.cart, (currentOperation as SelectOperation).seatId))
                }
                is DeselectOperation -> {
                    events.value = ConsumableEvent(SeatDeselectedEvent(result.cart, (currentOperation as DeselectOperation).seatId))
                }
            }
            // Read before publish so that the tracked diff compares the old cart with the new one.
            val previousCart = cartStore.getCurrent()
            cartItemActionTracker.trackCartDiff(previousCart, result.cart, true)
            cartStore.publish(result.cart)

            seatReservationSharedViewModel.viewModelScope.launch {
                RefreshSeatsUseCase(
                    seatReservationSharedViewModel = seatReservationSharedViewModel,
                    cart = result.cart
                )
            }
        }
        is CartExpired -> {
            events.value = ConsumableEvent(CartExpiredEvent)
        }
        is ErrorWithCode -> {
            when (currentOperation) {
                is SelectOperation -> {
                    events.value = ConsumableEvent(ErrorWithCodes(result.error, (currentOperation as SelectOperation).seatId, result.responseCode))
                }
                is DeselectOperation -> {
                    events.value = ConsumableEvent(MessageError(result.error))
                }
            }
        }
    }
}
}
