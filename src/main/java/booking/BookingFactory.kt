package booking

/** The booking factory injected into the manage-booking screen (ManageBookingFragment); no members are read yet. */
class BookingFactory
