package app.di.factory

import app.booking.ClockHolder
import app.location.UserLanguageHolder
import app.telneno.SurveyEventTracker
import app.zalletra.ZalleTraPreferencesFactory

/**
 * Bundles the survey tracker, a UserLanguageHolder, a ClockHolder and
 * ZalleTraPreferencesFactory; wire by type.
 */
class UpcomingZalleTraDependencies(
    val launchSurvey: SurveyEventTracker,
    val isEnglishLocale: UserLanguageHolder,
    val getUpcomingTripOrder: ClockHolder,
    val shareZalleTraVisitedPreference: ZalleTraPreferencesFactory,
)
