package locations

/** Where the home screen's search mask gets its places and dates from (see bookingdate.BookingDateParser). */
interface LocationRepository
