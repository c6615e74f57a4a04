/*
 * Narrows a selection of seat and bicycle product types to the types the product type repository
 * offers between two country codes, and drops entries whose amount is not positive.
 * filterByCitiesOrDefaults calls filterByCities only when the departure or arrival code differs
 * from its old value. When neither code changes, it returns the same list instance and does not
 * query the repository.
 */
package search2

import app.producttype.ProductTypeRepository as ProductTypeManager
import dagger.Reusable
import javax.inject.Inject
import rules.ParcelableSelectedProductType

@Reusable
class CityRouteFilter @Inject constructor(
    private val productTypeManager: ProductTypeManager,
) {
    /**
     * Each new code defaults to its old one, so a caller that passes only the changed side leaves
     * the other side treated as unchanged.
     */
    fun filterByCitiesOrDefaults(
        oldCityFromCountryCode: String,
        newCityFromCountryCode: String = oldCityFromCountryCode,
        oldCityToCountryCode: String,
        newCityToCountryCode: String = oldCityToCountryCode,
        selectedSeatAndBicycleProductTypes: List<ParcelableSelectedProductType>
    ): List<ParcelableSelectedProductType> {
        return if ((oldCityFromCountryCode != newCityFromCountryCode) || (oldCityToCountryCode != newCityToCountryCode)) {
            filterByCities(newCityFromCountryCode, newCityToCountryCode, selectedSeatAndBicycleProductTypes)
        } else {
            selectedSeatAndBicycleProductTypes
        }
    }

    fun filterByCities(
        cityFromCountryCode: String,
        cityToCountryCode: String,
        selectedSeatAndBicycleProductTypes: List<ParcelableSelectedProductType>
    ): List<ParcelableSelectedProductType> {
        val productTypes = productTypeManager.getProductTypes(cityFromCountryCode, cityToCountryCode)
        val filtered = mutableListOf<ParcelableSelectedProductType>()
        for (selectedProduct in selectedSeatAndBicycleProductTypes) {
            // An entry is kept only if its type is in the returned set and its amount is above
            // zero, so an offered type with amount 0 is still dropped.
            val isValidProduct = productTypes.contains(selectedProduct.productType) && selectedProduct.amount > 0
            if (isValidProduct) {
                filtered.add(selectedProduct)
            }
        }
        // The result is a read-only copy, and it keeps the input order.
        return filtered.toList()
    }
}
