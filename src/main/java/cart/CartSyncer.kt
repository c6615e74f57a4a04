/*
 * Sends a voucher update for the local cart and takes the server's cart back. With no current
 * local cart it returns NoCart at once. Otherwise it builds a request service from the cart's
 * reservation id and token, the locale and the remote store's dependencies, calls addVoucher, and
 * maps the result through analytics. Success publishes the returned cart to the local holder and
 * reports Synced, expiry completes the close-flow action and reports Expired, and an error code
 * comes back as ErrorResult.
 */
package cart

import app.cart3.CartExpired
import app.cart3.CartSuccess
import app.cart3.CartSyncStatus
import app.cart3.ErrorResult
import app.cart3.ErrorWithCode
import app.cart3.PaymentResult
import app.consent.ConsentHolder
import app.consent.ConsentDependencies as CartStore
import app.welvolia.CloseFlowAction
import app.requests.RideRequest as CartService

/**
 * Syncer that syncs remote cart with local cart
 */
class CartSyncer(
    private val remoteCartStore: CartStore,
    private val cartStore: ConsentHolder,
    private val clearWelvoLia: CloseFlowAction
) {
    suspend fun syncCart(locale: String): PaymentResult {
        val localCart = cartStore.getCurrent() ?: return CartSyncStatus.NoCart
        CartService(
            localCart.reservation.id, localCart.reservation.token, locale,
            remoteCartStore.store, remoteCartStore.cache, remoteCartStore.client, remoteCartStore.logger, 0
        ).let {
            // The !! reads throw NullPointerException if the service leaves reservationId,
            // reservationToken or voucherCode null.
            val call = it.handleCall(it.networkService.addVoucher(it.reservationId!!, it.reservationToken!!, it.voucherCode!!))
            when (val result = remoteCartStore.analytics.map(call)) {
                is CartSuccess -> {
                    // The cart from the response is published to the local holder before Synced is
                    // reported.
                    cartStore.publish(result.cart)
                    return CartSyncStatus.Synced
                }
                is CartExpired -> {
                    // An expired cart ends the flow through clearWelvoLia before Expired is
                    // reported.
                    clearWelvoLia.complete()
                    return CartSyncStatus.Expired
                }
                is ErrorWithCode -> {
                    return ErrorResult(result.error)
                }
            }
        }
    }
}
