package app.prefs

import app.dispatch7.MultiplexHandler

class StationHandoutSurveyFlags(
  private val preferencesProvider: MultiplexHandler,
) {
  /**
   * One flag per order, e.g. "o1" uses key "o1_station_handout_new_cta_survey_visited".
   */
  fun forOrder(orderReference: String): VisitedFlag = VisitedFlag(
    preferences = preferencesProvider.preferences.get(),
    key = "${orderReference}_station_handout_new_cta_survey_visited",
    mode = 0,
  )
}
