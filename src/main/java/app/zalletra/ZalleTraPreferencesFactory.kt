/*
 * Creates a per-order survey-visited flag backed by shared preferences, which are fetched from the
 * injected source on each call.
 */
package app.zalletra

import javax.inject.Inject

import app.prefs.VisitedFlag as SurveyVisitedPreference

import storage.PreferencesSource

class ZalleTraPreferencesFactory @Inject constructor(
    val preferencesHolder: PreferencesSource,
) {

    fun createSurveyVisitedFlag(orderReference: String): SurveyVisitedPreference {
        val sharedPreferences = preferencesHolder.preferencesProvider.get()
        // For example, the order reference "AB12" gives the key "AB12_share_trip_survey_visited".
        return SurveyVisitedPreference(sharedPreferences, "${orderReference}_share_trip_survey_visited", 0)
    }
}
