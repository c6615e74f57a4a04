package app.prefs

import app.dispatch9.TaggedWrapper

class UnassignedSeatMapFlags(
  private val preferencesProvider: TaggedWrapper,
) {
  /**
   * One flag per ride, e.g. ride "r1" uses key "r1_unassigned_seat_map_visited".
   */
  fun forRide(
    rideUuid: String,
  ): VisitedFlag = VisitedFlag(
    preferences = preferencesProvider.preferences.get(),
    key = "${rideUuid}_unassigned_seat_map_visited",
    mode = 0,
  )
}
