/*
 * Groups a SurveyEventTracker, UnassignedSeatMapFlags and a Clock2 as read-only constructor
 * properties.
 */
package app.di.factory

import app.prefs.UnassignedSeatMapFlags
import app.telneno.SurveyEventTracker
import app.time.Clock2

class UnassignedSeatMapSurveyDependencies(
    val launchSurvey: SurveyEventTracker,
    val unassignedSeatMapVisitedFactory: UnassignedSeatMapFlags,
    val clock: Clock2,
)
