package navigation

/**
 * The booking callbacks that the manage-booking screen (ManageBookingScreen) is given with its
 * scaffold callbacks; its content passes them on and reads nothing from them.
 */
class BookingCallbacks
