package app.passenger3

/**
 * The saved payment details that a savable payment uses: a saved payment by its local id, new
 * details (no saved payment), or none chosen yet, in which case the recently used one is offered.
 */
sealed class PaymentId

data class SavedPaymentId(val localId: Int) : PaymentId()

/** New payment details: no saved payment is used. */
object NoSavedPaymentId : PaymentId()

/** No saved payment was chosen yet. */
object UnknownPaymentId : PaymentId()
