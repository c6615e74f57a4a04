package converters

import booking.Booking
import booking.BookingInput

/** Converts a [BookingInput] to the domain [Booking]. */
object BookingConverters {
    @JvmStatic
    fun toDomain(input: BookingInput): Booking = input.booking
}
