/*
 * Success case of PayPalPaymentResult, wrapping the payments response and printing as
 * Success(response=...).
 */
package app.db

import de.braberio.network.entity.payment.paypal.PayPalPaymentsResponse

internal data class PayPalSuccess(val response: PayPalPaymentsResponse) : PayPalPaymentResult() {
    override fun toString(): String = "Success(response=$response)"
}
