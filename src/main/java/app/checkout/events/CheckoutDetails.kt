package app.checkout.events

/** The checkout's order as the checkout events send it: its id, item count and total. */
class CheckoutDetails(val orderId: String?, val itemCount: Int, val total: Double?)
