package app.talsano.events

/**
 * The events that the app reports to the surveys library (SurveyEventTracker.launch); a survey set
 * up for an event is shown when the event is reported. [value] is the name the event goes under.
 */
enum class SurveyEventName {
    INDIAN_STATION_FINDABILITY,
    DE_GB_US_NOTIFICATION_SURVEY,
    OPEN_ASSIGNED_SEAT_MAP_SURVEY,
    OPEN_UNASSIGNED_SEAT_MAP_SURVEY,
    OPEN_STATION_HANDOUT_SURVEY_NEW_CTA,
    OPEN_TRIP_SHARING_SURVEY_CTA,
    OPEN_STATION_HANDOUT_ARRIVAL_TO_STATION_SURVEY;

    val value: String get() = name.lowercase()
}
