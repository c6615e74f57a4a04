package payment

/** A payment component's result as it is handed on: its [data]. */
interface PaymentPayload {
    val data: Any?
}
