package booking

/** A searched trip as the mapping callbacks receive it (ActionHandler case 6), before its conversion to a [Booking]. */
class BookingInput(val booking: Booking)
