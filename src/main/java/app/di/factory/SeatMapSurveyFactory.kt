/*
 * Pairs the assigned and unassigned seat-map dependency holders in one object.
 */
package app.di.factory

class SeatMapSurveyFactory(
    val launchAssignedSeatMapSurvey: AssignedSeatMapSurveyDependencies,
    val launchUnassignedSeatMapSurvey: UnassignedSeatMapSurveyDependencies,
)
