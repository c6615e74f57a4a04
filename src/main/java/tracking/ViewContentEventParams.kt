/*
 * Immutable parameters of one trip's view-content event: route cities, travel dates, passenger
 * count and summed value; only travelEnd may be null.
 */
package tracking

import java.math.BigDecimal
import org.threeten.bp.LocalDate

internal data class ViewContentEventParams(
    val tripUid: String,
    val cityFromId: Long,
    val cityToId: Long,
    val cityFromSlug: String,
    val cityToSlug: String,
    val cityFromName: String,
    val cityToName: String,
    val travelStart: LocalDate,
    val travelEnd: LocalDate?,
    val countryToName: String,
    val numOfPax: Int,
    val valueToSum: BigDecimal
)
