package app.telemetry

/**
 * Whether a view event's device was connected; jsonValue is its value in the JSON sent.
 */
enum class ConnectionStatus(val jsonValue: String) {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
}
