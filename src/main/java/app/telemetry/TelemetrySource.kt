package app.telemetry

/**
 * Where an error reported in a telemetry event came from; jsonValue is its value in the JSON sent.
 */
enum class TelemetrySource(val jsonValue: String) {
    NETWORK("network"),
    SOURCE("source"),
    CONSOLE("console"),
    LOGGER("logger"),
    AGENT("agent"),
    WEBVIEW("webview"),
}
