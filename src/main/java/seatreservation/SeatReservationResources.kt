package seatreservation

import android.content.Context

/**
 * The context the seat reservation screens read their texts and resources from, as the
 * reservation's provider factory (id 5) hands it out.
 */
class SeatReservationResources(val context: Context)
