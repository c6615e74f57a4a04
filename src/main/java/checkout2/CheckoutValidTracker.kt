/*
 * Holds the consent runner, the selected-payment lookup and the serializer for valid-checkout
 * tracking; it declares no methods.
 */
package checkout2

import app.consent.flow2.ConsentRunner
import payment3.PaymentMethodSelector2
import serialization.Serializer

class CheckoutValidTracker(private val analytics: ConsentRunner,
                           private val getSelectedPaymentMethod: PaymentMethodSelector2,
                           private val serializer: Serializer)
