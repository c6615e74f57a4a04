// Stands in for the Snowplow tracker's e-commerce transaction entity (under the name the sources give
// it), which no registry serves at the versions tried. A plain stand-in written from the project's
// callers: it holds one order's id, revenue, currency, payment method and tax and hands them on as the
// entity's data.
package tracking

/** The transaction of an order event: its id, the revenue with its currency, the payment method and the tax. */
class SnowplowPayload @JvmOverloads constructor(
    @JvmField val transactionId: String,
    @JvmField val revenue: Double,
    @JvmField val currency: String,
    @JvmField val paymentMethod: String,
    @JvmField val tax: Double? = null,
) {
    /** The entity data that is attached to the tracked event; an unset tax is left out. */
    fun toEntity(): Map<String, Any> = buildMap {
        put("transaction_id", transactionId)
        put("revenue", revenue)
        put("currency", currency)
        put("payment_method", paymentMethod)
        tax?.let { put("tax", it) }
    }
}
