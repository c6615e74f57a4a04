package app.producttype

import app.payment3.ExpirationDateFormatter
import app.product.ProductTypeResolver

/**
 * Maps product type keys to [ProductTypeUiModel]s and looks up the product types for a pair of country codes.
 */
class ProductTypeRepository(private val productTypeStorage: ProductTypeResolver, private val validateCountryCode: ExpirationDateFormatter) {
    /**
     * Keeps the order of productTypes, and empty input gives an empty list. Each key must exist in
     * the cached or default details, or an IllegalStateException is thrown.
     */
    fun toUiModels(productTypes: List<String>): ArrayList<ProductTypeUiModel> {

        val uiModels: ArrayList<ProductTypeUiModel> = arrayListOf()
        val productTypesWithDetails = productTypeStorage.loadCachedOrDefault()

        for (productType in productTypes) {
            val productTypeDetails = productTypesWithDetails[productType]
                    ?: throw IllegalStateException("supported but not present in list? $productType")

            uiModels.add(ProductTypeUiModel(productType, productTypeDetails))
        }

        return uiModels
    }

    /**
     * Returns the code if it is a valid country or subdivision code and "Any" if it is blank.
     * Any other input throws an [IllegalArgumentException].
     */
    fun normalizeCountryCode(maybeCode: String): String =
            when {
                // The blank check comes first, so the validator only sees non-blank input; "" and
                // "  " both become "Any".
                maybeCode.isNotBlank() && validateCountryCode(maybeCode) -> maybeCode
                maybeCode.isBlank() -> "Any"
                else -> throw IllegalArgumentException("Invalid countryCode/subdivisionCode format: $maybeCode")
            }

    /**
     * The passenger rules by route, whose keys join two codes with '-': the same mapping that
     * [getProductTypes] reads, where city pairs stand beside country pairs.
     */
    fun retrieveCityRouteMapping(): Map<String, List<String>> = productTypeStorage.loadMapping()

    fun getProductTypes(countryCodeFromParam: String, countryCodeToParam: String): List<String> {
        val countryCodeFrom = normalizeCountryCode(countryCodeFromParam)
        val countryCodeTo = normalizeCountryCode(countryCodeToParam)
        val mapping = productTypeStorage.loadMapping()

        // Lookup order is the pair as given, then reversed, then "Any-" with the origin, then with
        // the destination, then "Any-Any". For example, "DE" to "FR" tries "DE-FR", "FR-DE",
        // "Any-DE", "Any-FR", then "Any-Any".
        val toFrom = "$countryCodeFrom-$countryCodeTo"
        val fromTo = "$countryCodeTo-$countryCodeFrom"
        val anyFrom = "Any-$countryCodeFrom"
        val anyTo = "Any-$countryCodeTo"
        val anyAny = "Any-Any"

        return when {
            mapping.containsKey(toFrom) -> mapping.getValue(toFrom)
            mapping.containsKey(fromTo) -> mapping.getValue(fromTo)
            mapping.containsKey(anyFrom) -> mapping.getValue(anyFrom)
            mapping.containsKey(anyTo) -> mapping.getValue(anyTo)
            else -> if (mapping.containsKey(anyAny)) {
                mapping.getValue(anyAny)
            } else {
                // No match and no "Any-Any" entry throws an IllegalStateException.
                error("Does not contain Any-Any")
            }
        }
    }
}
