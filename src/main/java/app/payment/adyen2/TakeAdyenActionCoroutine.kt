package app.payment.adyen2

import com.adyen.checkout.components.core.ActionComponentData

/**
 * Communicates the payments details reported by Adyen to the backend.
 * @param adyenActionDetails [ActionComponentData] the action data reported by Adyen
 */
internal fun AdyenWebComponentPayment.takeAdyenActionCoroutine(adyenActionDetails: ActionComponentData) {
  // The hash is stored by an earlier successful start; if it is still null, !! throws.
  val result = takeWebComponentAdyenAction.run {
    authorize(
        webComponentPaymentHash = paymentHash!!,
        adyenActionDetails = adyenActionDetails
    )
  }

  result.handleResult()
}
