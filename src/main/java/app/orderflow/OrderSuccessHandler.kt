package app.orderflow

import app.settings3.SettingsVariant
import app.checkout.support.MultiActionHolder
import app.core.WelvoLiaAlarmScheduler
import app.consent.flow2.ConsentRunner
import app.booking.store.ReservationCleaner
import app.cart3.Cart
import app.consent.ConsentHolder
import app.events2.MultiTypeHolder
import app.order.notifications.LocalOrderStoreProvider
import checkout.analytics.AnalyticsComponents
import app.preferences.PaymentIdPreference
import reservation.payment.FirstOrderPreference
import storage.preferences.VoucherCodePreference

/**
 * Finishes a native checkout: tracks the order, drops the used voucher code and clears the cart state.
 */
class OrderSuccessHandler(
    private val cartStore: ConsentHolder,
    private val welvoLiaManager: WelvoLiaAlarmScheduler,
    private val firstOrderPreference: FirstOrderPreference,
    private val trackSuccessfulOrder: AnalyticsComponents,
    private val voucherCodePreference: VoucherCodePreference,
    private val paymentIdPreference: PaymentIdPreference,
    private val flixAnalytics: ConsentRunner,
    private val adjustEventKeyProvider: SettingsVariant,
    private val clearLocalReservation: ReservationCleaner,
    private val getOrderUids: LocalOrderStoreProvider
) {

    suspend fun handleOrderSuccess(orderId: String, paymentMethod: String, psp: String) {
        val cart: Cart? = cartStore.getCurrent()

        // With no current cart, tracking and voucher cleanup are skipped, but the resets below
        // still run.
        cart?.let { nonNullCart ->
            val isFirstOrder: Boolean = when {
                // A true preference makes this order not first. Otherwise the order is first only
                // when the local store holds no order uids.
                firstOrderPreference.get() -> {
                    false
                }
                else -> {
                    // setValue(true) runs after the emptiness check, so it cannot change
                    // this order's result.
                    getOrderUids.localOrderStore.getOrderIds().isEmpty().also {
                        firstOrderPreference.setValue(true)
                    }
                }
            }

            trackSuccessfulOrder(
                orderId = orderId,
                cart = nonNullCart,
                isFirstOrder = isFirstOrder,
                paymentMethod = paymentMethod,
                psp = psp
            )

            if (nonNullCart.vouchers.isNotEmpty()) {
                flixAnalytics.track(MultiActionHolder(adjustEventKeyProvider))
            }

            // The stored code is cleared only when it matches a voucher in this cart. An unrelated
            // stored code is kept.
            if (voucherCodePreference.hasValue()) {
                nonNullCart.vouchers.forEach {
                    if (it.code == voucherCodePreference.get()) {
                        voucherCodePreference.clear()
                    }
                }
            }
        }

        // These run on every success, even without a cart. The cart was already read above, so
        // clearing it here is safe.
        welvoLiaManager.cancelAlarm()
        clearLocalReservation.clearAll()
        cartStore.clear()
        paymentIdPreference.clear()
    }
}

/**
 * Tracks the successful order of a native checkout: one purchase event for [cart], named for a
 * first order when [isFirstOrder] is true, in the user's currency.
 */
operator fun AnalyticsComponents.invoke(orderId: String, cart: Cart, isFirstOrder: Boolean, paymentMethod: String, psp: String) {
    analytics.track(
        MultiTypeHolder(
            orderId, cart, citySlugStore, countryCodeStore, getCountryName, paymentMethod, psp, isFirstOrder,
            getUserCurrency.store.toCurrency().code, searchCriteriaStore, adjustEventKeyProvider
        )
    )
}
