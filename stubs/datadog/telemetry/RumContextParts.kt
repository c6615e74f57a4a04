// Stands in for more of the Datadog Android SDK's RUM event model (no registry serves the SDK), under
// the names the sources give it in app.telemetry: the display, Datadog session, device and context
// parts that app.booking3.SharedHelpers reads from JSON. Each enum's parse finds the constant for its
// JSON value and throws NoSuchElementException for any other.
package app.telemetry

import rumevents.Viewport

/** The display an event's view was shown on. */
data class DisplayData(val viewport: Viewport?)

/** The display of a view event. */
data class DisplayInfo(val viewport: Viewport?)

/** The Datadog session details: its plan and what started the session. */
data class DdSession(val plan: PlanType?, val sessionPrecondition: SessionPrecondition?)

enum class PlanType(val jsonValue: Number) {
    PLAN_1(1),
    PLAN_2(2);

    companion object {
        @JvmStatic
        fun parse(jsonString: String): PlanType = values().first { it.jsonValue.toString() == jsonString }
    }
}

enum class SessionPrecondition(val jsonValue: String) {
    USER_APP_LAUNCH("user_app_launch"),
    INACTIVITY_TIMEOUT("inactivity_timeout"),
    MAX_DURATION("max_duration"),
    EXPLICIT_STOP("explicit_stop"),
    BACKGROUND_LAUNCH("background_launch"),
    PREWARM("prewarm"),
    FROM_NON_INTERACTIVE_SESSION("from_non_interactive_session");

    companion object {
        @JvmStatic
        fun parse(jsonString: String): SessionPrecondition = values().first { it.jsonValue == jsonString }
    }
}

/** The device an event was sent from; only the type is required. */
data class DeviceInfo2(
    val type: DeviceType,
    val name: String?,
    val model: String?,
    val brand: String?,
    val architecture: String?,
)

/** An event's custom context, as its JSON keys and values. */
data class ContextData(val keys: Map<String, Any?>)
