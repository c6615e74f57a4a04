/*
 * Result that wraps payment method details, which may be null.
 */
package app.payment.adyen

import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails

data class PaymentMethodDetailsSuccess(val paymentMethodDetails: PaymentMethodDetails?) : PaymentMethodResult()
