/*
 * Groups a SurveyEventTracker, AssignedSeatMapFlags and a Clock2 as read-only constructor
 * properties.
 */
package app.di.factory

import app.prefs.AssignedSeatMapFlags
import app.telneno.SurveyEventTracker
import app.time.Clock2

class AssignedSeatMapSurveyDependencies(
    val launchSurvey: SurveyEventTracker,
    val assignedSeatMapVisitedFactory: AssignedSeatMapFlags,
    val clock: Clock2,
)
