/*
 * Holds a SurveyEventTracker and a Clock2 as read-only constructor properties.
 */
package app.di.factory

import app.telneno.SurveyEventTracker
import app.time.Clock2

class ClockedSurveyLauncher(
    val launchSurvey: SurveyEventTracker,
    val clock: Clock2,
)
