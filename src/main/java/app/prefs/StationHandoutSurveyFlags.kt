/*
 * Builds an order's VisitedFlag under the order reference plus a fixed survey suffix, so each
 * reference gets its own key; preferences come fresh per call.
 */
package app.prefs

import android.content.SharedPreferences
import javax.inject.Provider

class StationHandoutSurveyFlags(
  private val preferencesProvider: Provider<SharedPreferences>,
) {
  fun forOrder(orderReference: String): VisitedFlag = VisitedFlag(
    preferences = preferencesProvider.get(),
    key = "${orderReference}_station_handout_new_cta_survey_visited",
    mode = 0,
  )
}
