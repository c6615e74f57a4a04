package app.paypal.checkout

/**
 * Payment event that ends the PayPal flow: the screen closes without paying.
 */
object ClosePayPal : PaymentEvent()
