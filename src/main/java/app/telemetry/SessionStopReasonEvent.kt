package app.telemetry

/**
 * The reason the previous session ended, as an action event sends it; jsonValue is its value in the JSON sent.
 */
enum class SessionStopReasonEvent(val jsonValue: String) {
    USER_APP_LAUNCH("user_app_launch"),
    INACTIVITY_TIMEOUT("inactivity_timeout"),
    MAX_DURATION("max_duration"),
    EXPLICIT_STOP("explicit_stop"),
    BACKGROUND_LAUNCH("background_launch"),
    PREWARM("prewarm"),
    FROM_NON_INTERACTIVE_SESSION("from_non_interactive_session"),
}
