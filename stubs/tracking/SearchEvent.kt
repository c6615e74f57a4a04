// Stands in for the Snowplow tracker's e-commerce product entity (under the name the sources give it),
// which no registry serves at the versions tried. A plain stand-in written from the project's callers:
// it holds one product line of a cart, order or view event and hands its fields on as the entity's data.
package tracking

/**
 * One product of an e-commerce event: its id, the currency and unit price, the name, the quantity, the
 * category (several parts joined by "#") and the position in a list.
 */
class SearchEvent @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val currency: String,
    @JvmField val price: Double,
    @JvmField val name: String?,
    @JvmField val quantity: Int?,
    @JvmField val category: String? = null,
    @JvmField val position: Int? = null,
) {
    /** The entity data that is attached to the tracked event; unset fields are left out. */
    fun toEntity(): Map<String, Any> = buildMap {
        put("id", id)
        put("currency", currency)
        put("price", price)
        name?.let { put("name", it) }
        quantity?.let { put("quantity", it) }
        category?.let { put("category", it) }
        position?.let { put("position", it) }
    }
}
