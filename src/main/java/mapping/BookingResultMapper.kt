package mapping

import booking.Booking

/** Maps a [Booking] through [delegate] (ActionHandler case 6 returns what it gives). */
class BookingResultMapper(val delegate: Mapper) {
    fun interface Mapper {
        fun map(booking: Booking): Any?
    }
}
