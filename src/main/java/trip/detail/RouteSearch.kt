/*
 * Search criteria for a route between two country codes, with optional product types.
 */
package trip.detail

import rules.ParcelableSelectedProductType as ProductType

class RouteSearch(
    val originCountryCode: String,
    val destinationCountryCode: String,
    val productTypes: List<ProductType>?
) : TripSearchCriteria()
