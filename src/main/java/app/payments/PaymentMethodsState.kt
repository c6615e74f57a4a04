package app.payments

/** The payment card's loaded state; [checkoutInfo] holds the texts shown with it. */
class PaymentMethodsState(val checkoutInfo: CheckoutInfo)

/** The checkout's legal texts for the reservation: [termsAndConditions] is HTML with links. */
class CheckoutInfo(val termsAndConditions: String)
