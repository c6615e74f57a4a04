// Stands in for the Snowplow tracker's e-commerce cart entity (under the name the sources give it), which
// no registry serves at the versions tried. A plain stand-in written from the project's callers: it holds
// the cart's currency and total and hands them on as the entity's data.
package tracking

/** The cart of an add-to-cart or remove-from-cart event: its currency and total value. */
class TripSearchPrice(
    @JvmField val currency: String,
    @JvmField val totalValue: Double,
) {
    constructor(currency: String, totalValue: Float) : this(currency, totalValue.toDouble())

    /** The entity data that is attached to the tracked event. */
    fun toEntity(): Map<String, Any> = mapOf("currency" to currency, "total_value" to totalValue)
}
