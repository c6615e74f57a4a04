/*
 * Groups the assigned and unassigned seat-map flag objects with a clock, so they can be passed
 * together.
 */
package app.managebooking

import app.time.Clock2
import app.prefs.AssignedSeatMapFlags
import app.prefs.UnassignedSeatMapFlags

class SeatMapVisitedFactories(
    val assignedSeatMapVisitedFactory: AssignedSeatMapFlags,
    val unassignedSeatMapVisitedFactory: UnassignedSeatMapFlags,
    val clock: Clock2
)
