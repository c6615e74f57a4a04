package logging

/** The services the app's Logger forwards messages and errors to. */
enum class LoggerService {
    DATADOG,
    CRASHLYTICS,
}
