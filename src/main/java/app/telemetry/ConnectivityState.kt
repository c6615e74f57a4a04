package app.telemetry

/**
 * Whether an action event's device was connected; jsonValue is its value in the JSON sent.
 */
enum class ConnectivityState(val jsonValue: String) {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
}
