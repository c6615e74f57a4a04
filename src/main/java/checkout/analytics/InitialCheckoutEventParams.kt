/*
 * Holds the trip, city, date, passenger and value fields of an initial checkout event; only
 * travelEnd and countryToName may be null.
 */
package checkout.analytics

import org.threeten.bp.LocalDate
import java.math.BigDecimal

data class InitialCheckoutEventParams(
    val tripUid: String,
    val cityFromId: Long,
    val cityToId: Long,
    val cityFromSlug: String,
    val cityToSlug: String,
    val cityFromName: String,
    val cityToName: String,
    val travelStart: LocalDate,
    val travelEnd: LocalDate?,
    val countryToName: String?,
    val numOfPax: Int,
    val valueToSum: BigDecimal
)
