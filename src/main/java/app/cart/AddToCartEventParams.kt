/*
 * Plain data class holding one add-to-cart event's trip, route, brand, travel dates and amounts;
 * travelEnd is its only nullable field, and equality compares every field.
 */
package app.cart

import org.threeten.bp.LocalDate as TravelDate
import java.math.BigDecimal

data class AddToCartEventParams(
    val tripUid: String,
    val cityFromId: Long,
    val cityToId: Long,
    val cityFromSlug: String,
    val cityToSlug: String,
    val cityFromName: String,
    val cityToName: String,
    val brand: String,
    val travelStart: TravelDate,
    val travelEnd: TravelDate?,
    val countryToName: String,
    val numOfPax: Int,
    val valueToSum: BigDecimal,
    val quantity: Int
)
