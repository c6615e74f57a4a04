package bookingdate

import dates.DateFormatter
import locations.LocationRepository

/** Reads the booking dates the home screen's search mask starts with, in the form of [dateFormatter]. */
class BookingDateParser(val dateFormatter: DateFormatter) : LocationRepository
