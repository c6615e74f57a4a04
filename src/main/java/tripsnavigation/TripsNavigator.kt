package tripsnavigation

import de.braberio.ancillary.ui.seatreservation.SeatReservationTripsActivity

/**
 * Holds the seat reservation trips screen, whose fragment manager shows the trip selection.
 */
class TripsNavigator(val activity: SeatReservationTripsActivity)
