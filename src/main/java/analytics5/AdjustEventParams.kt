/*
 * Carries one event's content, dates, place, adult count and value as strings; only travelEnd and
 * checkoutDate may be null.
 */
package analytics5

data class AdjustEventParams(
    val contentType: String,
    val contentId: String,
    val travelStart: String,
    val travelEnd: String?,
    val checkinDate: String,
    val checkoutDate: String?,
    val city: String,
    val region: String,
    val country: String,
    val numAdults: String,
    val currency: String,
    val valueToSum: String
)
