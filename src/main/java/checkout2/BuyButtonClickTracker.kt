/*
 * Sends buy-button click analytics through the consent runner, and the tracker type picks the
 * event. Before checkout it sends the cart with the user's currency code. After checkout it sends
 * a BuyButtonClickedEvent that adds the selected payment method and whether the payment is stored.
 */
package checkout2

import analytics5.BuyButtonClickedEvent
import app.booking.store.PaymentMethodResolver
import app.cart3.Cart
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.events2.MultiTypeHolder
import app.passenger3.SavedPaymentId as PaymentIdentifier
import app.passenger3.SavablePayment
import payment3.PaymentMethodSelector2
import serialization.Serializer

class BuyButtonClickTracker(private val analytics: ConsentRunner,
                            private val getSelectedPaymentMethod: PaymentMethodSelector2,
                            private val getReservationSelectedPayment: PaymentMethodResolver,
                            private val getUserCurrency: CurrencyStoreHolder,
                            private val serializer: Serializer) {

    fun track(trackerType: Amenity, cart: Cart?) {
        // True only when the reservation's resolved payment is a SavablePayment whose paymentId is
        // a PaymentIdentifier. It is computed on each call, whatever the tracker type.
        val isStoredPayment = getReservationSelectedPayment.resolvePaymentMethod().let { it is SavablePayment && it.paymentId is PaymentIdentifier }

        when (trackerType) {
            Amenity.BEFORE_CART_CHECKOUT -> analytics.applyAll(MultiTypeHolder(cart, getUserCurrency.store.toCurrency().code))
            // This branch needs a selected payment method, because the !! throws a
            // NullPointerException when none is returned; a null cart is passed on as is.
            Amenity.AFTER_CART_CHECKOUT -> analytics.applyAll(
                    BuyButtonClickedEvent(cart = cart,
                            selectedPaymentMethod = getSelectedPaymentMethod.getSelectedPaymentMethod()!!.method,
                            hasStoredPayment = isStoredPayment,
                            currency = getUserCurrency.store.toCurrency().code,
                            serializer = serializer))
        }
    }
}
