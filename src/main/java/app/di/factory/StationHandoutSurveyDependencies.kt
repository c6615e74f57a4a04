/*
 * Groups a SurveyEventTracker with StationHandoutSurveyFlags as read-only constructor properties.
 */
package app.di.factory

import app.prefs.StationHandoutSurveyFlags
import app.telneno.SurveyEventTracker

class StationHandoutSurveyDependencies(
    val launchSurvey: SurveyEventTracker,
    val stationHandoutSurveyVisitedPreference: StationHandoutSurveyFlags,
)
