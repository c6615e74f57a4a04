package booking

import app.options.MapLayerType
import app.options.RouteType
import org.threeten.bp.LocalDate
import rules.ParcelableSelectedProductType

/**
 * A searched trip as the tracking event of a search takes it (the search mask builds it when a
 * search starts): both cities, the route type, the passengers and product types, where the search
 * was started and its dates.
 */
class Booking(
    val departureCityId: Long,
    val arrivalCityId: Long,
    val departureCityUid: String,
    val arrivalCityUid: String,
    val departureCitySlug: String,
    val arrivalCitySlug: String,
    val departureCityName: String,
    val arrivalCityName: String,
    val arrivalCountryCode: String,
    val routeType: RouteType,
    val passengers: Int,
    val selectedProductTypes: List<ParcelableSelectedProductType>,
    val source: MapLayerType,
    val departureDate: LocalDate,
    val returnDate: LocalDate?,
    val numberOfPassengers: Int,
)
