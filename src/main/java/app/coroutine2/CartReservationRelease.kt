package app.coroutine2

import app.cart3.CartExpired
import app.cart3.CartSuccess
import app.cart3.ErrorWithCode
import app.consent.ConsentHolder
import app.di6.AppDependencies
import app.welvolia.CloseFlowAction
import app.requests.RideRequest
import transport.ErrorResult
import transport.ReleaseResult
import transport.SeatCategory

class CartReservationRelease(
    val ancillaryCartStore: AppDependencies,
    val cartStore: ConsentHolder,
    val clearWelvoLia: CloseFlowAction
) {
    suspend fun releaseCartReservation(): ReleaseResult {
        // Make release reservation call
        val cart = cartStore.getCurrent() ?: return SeatCategory.first

        val reservation = cart.reservation
        val donationUid = cart.trip.donationUid

        // This passes the reservation id, token and trip uid to RideRequest as named arguments and
        // calls deleteReservationItem.
        return when (val cartResult = RideRequest(
            reservationCartId = reservation.id, reservationToken = reservation.token,
            donationUid = donationUid, store = ancillaryCartStore.store,
            cache = ancillaryCartStore.cache, networkService = ancillaryCartStore.client,
            logger = ancillaryCartStore.logger
        ).deleteReservationItem(ancillaryCartStore.clock)) {
            is CartSuccess -> {
                // The returned cart is published to the holder before SeatCategory.third is
                // returned.
                cartStore.publish(cartResult.cart)
                return SeatCategory.third
            }
            is CartExpired -> {
                // Runs the close-flow action for an expired cart before returning
                // SeatCategory.second.
                clearWelvoLia.complete()
                SeatCategory.second
            }
            is ErrorWithCode -> {
                ErrorResult(cartResult.error)
            }
        }
    }
}
