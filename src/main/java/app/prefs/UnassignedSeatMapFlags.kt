/*
 * Builds a ride's VisitedFlag under ride id plus _unassigned_seat_map_visited, a key distinct from
 * the assigned-seat-map one for that ride.
 */
package app.prefs

import android.content.SharedPreferences
import javax.inject.Provider

class UnassignedSeatMapFlags(
  private val preferencesProvider: Provider<SharedPreferences>,
) {
  fun forRide(
    rideUuid: String,
  ): VisitedFlag = VisitedFlag(
    preferences = preferencesProvider.get(),
    key = "${rideUuid}_unassigned_seat_map_visited",
    mode = 0,
  )
}
