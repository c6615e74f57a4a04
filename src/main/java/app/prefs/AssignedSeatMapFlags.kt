package app.prefs

import app.dispatch4.TaggedHolder

class AssignedSeatMapFlags(
  private val preferencesProvider: TaggedHolder,
) {
  /**
   * One flag per ride, e.g. ride "r1" uses key "r1_assigned_seat_map_visited".
   */
  fun forRide(
    rideUuid: String,
  ): VisitedFlag = VisitedFlag(
    preferences = preferencesProvider.preferences.get(),
    key = "${rideUuid}_assigned_seat_map_visited",
    mode = 0,
  )
}
