package app.reservation2

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import java.math.BigDecimal
import org.threeten.bp.LocalDate

/**
 * The values of one booked stay (the [index]-th item, [duration] nights) as the purchase event
 * reports them: dates as ISO dates, amounts as numbers.
 */
class ReservationFactory(
    val index: Int,
    val duration: Int,
    val checkinDate: Long,
    val checkoutDate: Long,
    val departureDate: LocalDate,
    val arrivalDate: LocalDate,
    val checkinTime: String?,
    val currency: String,
    val value: BigDecimal?,
    val offsetFromTime: BigDecimal?,
) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<String, Any?> = mapOf(
        "index" to index,
        "number_of_nights" to duration,
        "checkin_date" to checkinDate,
        "checkout_date" to checkoutDate,
        "start_date" to departureDate.toString(),
        "end_date" to arrivalDate.toString(),
        "checkin_time" to checkinTime,
        "currency" to currency,
        "value" to value?.toDouble(),
        "offset_from_time" to offsetFromTime?.toDouble(),
    )
}
