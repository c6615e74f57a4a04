// Stands in for part of the Datadog Android SDK's RUM event model (its internal package X7), which no
// registry serves: the operating system, device, viewport, session, Datadog and GraphQL parts of RUM events
// that the project's JSON readers build. Each enum's `a` finds the constant for its JSON value and
// throws NoSuchElementException for any other.
package X7

/** The operating system an event was sent from. */
data class I_2(val name: String, val version: String, val build: String?, val versionMajor: String)

/** The device an event was sent from; only the type is required. */
data class Y1_2(val type: Z1_2, val name: String?, val model: String?, val brand: String?, val architecture: String?)

enum class Z1_2(val jsonValue: String) {
    MOBILE("mobile"),
    DESKTOP("desktop"),
    TABLET("tablet"),
    TV("tv"),
    GAMING_CONSOLE("gaming_console"),
    BOT("bot"),
    OTHER("other");

    companion object {
        @JvmStatic
        fun a(jsonString: String): Z1_2 = values().first { it.jsonValue == jsonString }
    }
}

/** The size of the screen an event's view was shown on. */
data class O3_2(val width: Number, val height: Number)

/** The session of a long-task event. */
data class v1_2(val id: String, val type: w1_2, val hasReplay: Boolean?)

enum class w1_2(val jsonValue: String) {
    USER("user"),
    SYNTHETICS("synthetics"),
    CI_TEST("ci_test");

    companion object {
        @JvmStatic
        fun a(jsonString: String): w1_2 = values().first { it.jsonValue == jsonString }
    }
}

/** The GraphQL request a resource event carries. */
data class h2_2(val operationType: m2_2, val operationName: String?, val payload: String?, val variables: String?)

enum class m2_2(val jsonValue: String) {
    QUERY("query"),
    MUTATION("mutation"),
    SUBSCRIPTION("subscription");

    companion object {
        @JvmStatic
        fun a(jsonString: String): m2_2 = values().first { it.jsonValue == jsonString }
    }
}

/** The Datadog session details of a resource event: its plan and what started the session. */
data class Z2_2(val plan: s3_2?, val sessionPrecondition: A3_2?)

enum class s3_2(val jsonValue: Number) {
    PLAN_1(1),
    PLAN_2(2);

    companion object {
        @JvmStatic
        fun a(jsonString: String): s3_2 = values().first { it.jsonValue.toString() == jsonString }
    }
}

enum class A3_2(val jsonValue: String) {
    USER_APP_LAUNCH("user_app_launch"),
    INACTIVITY_TIMEOUT("inactivity_timeout"),
    MAX_DURATION("max_duration"),
    EXPLICIT_STOP("explicit_stop"),
    BACKGROUND_LAUNCH("background_launch"),
    PREWARM("prewarm"),
    FROM_NON_INTERACTIVE_SESSION("from_non_interactive_session");

    companion object {
        @JvmStatic
        fun a(jsonString: String): A3_2 = values().first { it.jsonValue == jsonString }
    }
}

/** The Datadog session details of an error event: its plan and what started the session. */
data class m0_2(val plan: K0_2?, val sessionPrecondition: Q0_2?)

/** The Datadog part of an error event (format version 2): its session, sampling, browser SDK version and whether it was discarded. */
data class k1_2(
    val session: m0_2?,
    val configuration: rum.Configuration?,
    val browserSdkVersion: String?,
    val discarded: Boolean?,
)

enum class K0_2(val jsonValue: Number) {
    PLAN_1(1),
    PLAN_2(2);

    companion object {
        @JvmStatic
        fun a(jsonString: String): K0_2 = values().first { it.jsonValue.toString() == jsonString }
    }
}

enum class Q0_2(val jsonValue: String) {
    USER_APP_LAUNCH("user_app_launch"),
    INACTIVITY_TIMEOUT("inactivity_timeout"),
    MAX_DURATION("max_duration"),
    EXPLICIT_STOP("explicit_stop"),
    BACKGROUND_LAUNCH("background_launch"),
    PREWARM("prewarm"),
    FROM_NON_INTERACTIVE_SESSION("from_non_interactive_session");

    companion object {
        @JvmStatic
        fun a(jsonString: String): Q0_2 = values().first { it.jsonValue == jsonString }
    }
}
