/*
 * Bundles station lists, sort direction, transfer type and a product filter; copyWithFilter
 * replaces only the filter.
 */
package app.travel

data class SharedBraroBex(
    val departureStations: List<StationItem>,
    val arrivalStations: List<StationItem>,
    val sortBy: SearchDirection,
    val transferType: TransportFilter,
    val filterByTransportation: ProductFilter = ProductFilter.ALL
) {
    fun copyWithFilter(filter: ProductFilter): SharedBraroBex =
        this.copy(filterByTransportation = filter)
}
