/*
 * Releases the current cart's reservation through a CartRequest and maps the outcome to a
 * ReleaseResult. It follows the same steps as CartReservationRelease but passes the reservation
 * fields as a keyed parameter map. A successful response's cart is published back to cartStore,
 * and an expired cart completes clearWelvoLia.
 */
package app.coroutine2

import app.cart3.CartExpired
import app.cart3.CartSuccess
import app.cart3.ErrorWithCode
import app.consent.ConsentHolder
import app.di6.AppDependencies
import app.welvolia.CloseFlowAction
import app.requests.CartRequest
import transport.ErrorResult
import transport.ReleaseResult
import transport.SeatCategory

class ReservationRelease(
    val ancillaryCartStore: AppDependencies,
    val cartStore: ConsentHolder,
    val clearWelvoLia: CloseFlowAction
) {
    suspend fun releaseReservation(): ReleaseResult {
        // Make release reservation call
        val cart = cartStore.getCurrent() ?: return SeatCategory.first

        val reservation = cart.reservation
        val donationUid = cart.price.donationUid

        // The donation uid is sent under the trip_uid key, next to the reservation id and token.
        val params = mapOf(
            "reservation" to reservation.id,
            "reservation_token" to reservation.token,
            "trip_uid" to donationUid
        )

        return when (val cartResult = CartRequest(params = params,
            networkService = ancillaryCartStore.store, connectionChecker = ancillaryCartStore.cache,
            converterFactory = ancillaryCartStore.client,
            errorStringProvider = ancillaryCartStore.logger, variant = 0).addReservationItems(ancillaryCartStore.clock)) {
            is CartSuccess -> {
                cartStore.publish(cartResult.cart)
                return SeatCategory.third
            }
            is CartExpired -> {
                // An expired cart closes the flow before SeatCategory.second is returned.
                clearWelvoLia.complete()
                SeatCategory.second
            }
            is ErrorWithCode -> {
                ErrorResult(cartResult.error)
            }
        }
    }
}
