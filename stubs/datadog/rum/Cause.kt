// Stands in for part of the Datadog Android SDK's RUM event model (no registry serves the SDK), under
// the names the sources give it: the cause chain of a RUM error.
package rum

/** One cause of an error: its message, where it came from, and optionally its type and stack. */
data class Cause(val message: String, val type: String?, val stack: String?, val source: CauseSource)

/** Where an error or its cause was reported from; `fromJson` throws NoSuchElementException for an unknown value. */
enum class CauseSource(val jsonValue: String) {
    NETWORK("network"),
    SOURCE("source"),
    CONSOLE("console"),
    LOGGER("logger"),
    AGENT("agent"),
    WEBVIEW("webview"),
    CUSTOM("custom"),
    REPORT("report");

    companion object {
        @JvmStatic
        fun fromJson(jsonString: String): CauseSource = values().first { it.jsonValue == jsonString }
    }
}
