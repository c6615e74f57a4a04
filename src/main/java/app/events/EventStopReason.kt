package app.events

/**
 * Why the previous telemetry session ended and a new one started.
 */
enum class EventStopReason {
    USER_APP_LAUNCH,
    INACTIVITY_TIMEOUT,
    MAX_DURATION,
    EXPLICIT_STOP,
    BACKGROUND_LAUNCH,
    PREWARM,
    FROM_NON_INTERACTIVE_SESSION,
}
