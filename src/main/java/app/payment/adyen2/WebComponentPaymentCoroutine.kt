/*
 * Starts a payment for the current reservation and passes the backend response to handleResult.
 * Without reservation data it shows an empty-cart message instead.
 */
package app.payment.adyen2

import app.resource.ids.StringResources
import de.braberio.network.entity.payment.RemotePaymentDetails

/**
 * Initiates payment with the given paymentMethodDetails for the current booking.
 */
internal fun AdyenWebComponentPayment.webComponentPaymentCoroutine() {
  // When no reservation is available, no request is sent, and isRetryable is left unchanged.
  if (reservationInfo.isAvailable) {
    val email = reservationInfo.token
    val reservationId = reservationInfo.code
    val totalInCents = reservationInfo.numericId

    // numericId must be non-null here, or the call throws before the request is made.
    val result = startWebComponentPayment.run {
      start(
          reservationId = reservationId,
          email = email,
          amountInCents = totalInCents!!,
          returnUrl = returnUrl,
          paymentMethod = paymentReference!!,
          payment = RemotePaymentDetails(method = paymentMethod.method, adyenPaymentMethodDetails = paymentMethodDetails)
      )
    }

    result.handleResult()
  } else {
    // set error
    val message = getStringFromResId.getStringResource(StringResources.cart_tickets_empty_text)
    isLoading.set(false)
    errorMessage.set(message)
  }
}
