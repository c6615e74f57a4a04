package app.logging

/**
 * The logging services Logger forwards to; each has at most one registered entry.
 */
enum class LoggerService {
    DATADOG,
    CRASHLYTICS,
}
