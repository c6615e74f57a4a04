package booking

/** A booked purchase, as the purchase tracking event takes it. */
class Booking
