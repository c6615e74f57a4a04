/*
 * Display model for one product type key. It copies fields from LocalProductType once at
 * construction: name from type, description from name and subtitle from description. It also holds
 * the mutable amount that the counter buttons change. Equality and hashCode include amount, so two
 * models for the same key with counts 1 and 2 are unequal. Changing amount also changes the hash
 * of a model already stored in a hash-based collection.
 */
package app.producttype

import de.braberio.storage.entity.configuration.LocalProductType

class ProductTypeUiModel(
        val key: String,
        val productType: LocalProductType) {

    var amount: Int = 0

    val name: String
    val description: String
    val subtitle: String
    val hasSubtitle: Boolean
    val maxAmount: Int

    init {
        name = productType.type
        description = productType.name
        subtitle = productType.description
        hasSubtitle = subtitle.isNotEmpty()
        maxAmount = productType.maxAmount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductTypeUiModel) return false

        if (key != other.key) return false
        if (productType != other.productType) return false
        if (amount != other.amount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + productType.hashCode()
        result = 31 * result + amount
        return result
    }

    override fun toString(): String {
        return "ProductTypeUiModel(key=$key, productType=$productType, amount=$amount)"
    }
}
