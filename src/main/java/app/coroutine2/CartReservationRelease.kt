/*
 * Releases the current cart's reservation on the server and turns the outcome into a
 * ReleaseResult. The cart is read from cartStore, and its reservation id, token and donation uid
 * go out through a RideRequest built from the injected dependencies. A returned cart is published
 * back to cartStore, and an expired cart completes clearWelvoLia.
 */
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
        val donationUid = cart.price.donationUid

        return when (val cartResult = RideRequest(
            reservationId = reservation.id, reservationToken = reservation.token,
            voucherCode = donationUid, networkService = ancillaryCartStore.store,
            connectionChecker = ancillaryCartStore.cache, converterFactory = ancillaryCartStore.client,
            errorStringProvider = ancillaryCartStore.logger, variant = 0
        ).deleteReservationItem(ancillaryCartStore.clock)) {
            is CartSuccess -> {
                // The updated cart is published before SeatCategory.third is returned, so cart
                // observers already see the released reservation.
                cartStore.publish(cartResult.cart)
                return SeatCategory.third
            }
            is CartExpired -> {
                clearWelvoLia.complete()
                SeatCategory.second
            }
            is ErrorWithCode -> {
                ErrorResult(cartResult.error)
            }
        }
    }
}
