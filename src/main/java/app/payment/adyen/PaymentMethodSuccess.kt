/*
 * Result that wraps a built Adyen payment method, which is never null.
 */
package app.payment.adyen

import com.adyen.checkout.components.core.PaymentMethod

data class PaymentMethodSuccess(val paymentMethod: PaymentMethod) : PaymentMethodResult()
