package app.checkout5

import payment.PaymentPayload

/** Reads the data out of a payment component's payload. */
interface PayloadExtractor {
    fun extract(payload: PaymentPayload): Any?
}
