/*
 * Removes the voucher from the remote cart and brings local state in line with the answer. With no
 * current local cart it returns NoCart. Otherwise it builds a request service from the cart's
 * reservation id and token, the locale and the remote store's dependencies, calls deleteVoucher,
 * and maps the result through analytics. On success it clears the local voucher client if it holds
 * a value, then publishes the returned cart and reports Synced. Expiry completes the close-flow
 * action and reports Expired, and an error code comes back as ErrorResult with nothing local
 * changed.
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
import app.consent.ConsentClient as VoucherStore
import app.welvolia.CloseFlowAction
import app.requests.RideRequest as CartService

/**
 * Syncer that syncs voucher code cart with local cart
 */
class VoucherCartSyncer(
    private val remoteCartStore: CartStore,
    private val voucherStore: VoucherStore,
    private val cartStore: ConsentHolder,
    private val clearWelvoLia: CloseFlowAction
) {
    suspend fun syncVoucherCart(locale: String): PaymentResult {
        val localCart = cartStore.getCurrent() ?: return CartSyncStatus.NoCart
        CartService(
            localCart.reservation.id, localCart.reservation.token, locale,
            remoteCartStore.store, remoteCartStore.cache, remoteCartStore.client, remoteCartStore.logger, 2
        ).let {
            // The !! reads throw NullPointerException if the service leaves reservationId,
            // reservationToken or voucherCode null.
            val call = it.handleCall(it.networkService.deleteVoucher(it.reservationId!!, it.reservationToken!!, it.voucherCode!!))
            when (val result = remoteCartStore.analytics.map(call)) {
                is CartSuccess -> {
                    // Clear the local voucher store
                    if (voucherStore.client.hasValue()) {
                        voucherStore.client.clear()
                    }
                    // The voucher store is cleared before the new cart is published, and a voucher
                    // client with no value is left as it is.
                    cartStore.publish(result.cart)
                    return CartSyncStatus.Synced
                }
                is CartExpired -> {
                    // An expired cart ends the flow through clearWelvoLia. The local cart and
                    // voucher store are left untouched.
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
