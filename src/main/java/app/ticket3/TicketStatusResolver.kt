/*
 * Places a trip in a phase relative to the injected clock. A trip is ongoing while now lies within
 * its departure and arrival, inclusive at both ends. It is upcoming before departure, split into
 * today or later by calendar date, and past once it has ended.
 */
package app.ticket3

import app.time.toZonedDateTime
import datetime.toInstant
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import app.orders.model.OrderTrip
import app.ticket2.TripPhase
import kotlin.math.absoluteValue

class TicketStatusResolver(
    private val clock: Clock
) {
    fun classify(orderTrip: OrderTrip): TripPhase {
        val nowInstant = clock.instant()

        val startInstant = orderTrip.departure.toInstant()
        val endInstant = orderTrip.arrival.toInstant()

        // Branch order matters. When now equals arrival, the first branch already yields ONGOING,
        // so PAST only applies strictly after arrival.
        return when {
            // Поездка идёт прямо сейчас
            nowInstant >= startInstant && nowInstant <= endInstant ->
                TripPhase.ONGOING

            // Поездка в будущем — разделяем "сегодня" и "позже"
            nowInstant < startInstant -> {
                val startDate = orderTrip.departure.toZonedDateTime().toLocalDate()
                val currentDate = LocalDate.now(clock)
                // The difference is negative for future dates, so its absolute value is taken. A
                // departure at 23:00 on today's date gives 0 and is UPCOMING_TODAY, while 01:00
                // the next day gives 1 and is UPCOMING_LATER.
                val daysDifference = org.threeten.bp.temporal.ChronoUnit.DAYS.between(startDate, currentDate)

                if (daysDifference.absoluteValue.toInt() == 0) {
                    TripPhase.UPCOMING_TODAY
                } else {
                    TripPhase.UPCOMING_LATER
                }
            }

            // Поездка уже завершена
            nowInstant >= endInstant ->
                TripPhase.PAST

            else -> error("Ticket category cannot be determined")
        }
    }
}
