// Stands in for part of the Datadog Android SDK's RUM event model (its internal package X7), which no
// registry serves: the error, frustration, display, download and custom-timing parts of RUM events
// that the project's JSON readers build. Each enum's `a` finds the constant for its JSON value and
// throws NoSuchElementException for any other.
package X7

import rum.Cause
import rumevents.BinaryImage
import rumevents.ErrorMeta
import rumevents.ErrorResource
import rumevents.ErrorThread
import rumevents.Viewport

/** The frustration signals of an action. */
data class E(val type: List<T_2>)

enum class T_2(val jsonValue: String) {
    RAGE_CLICK("rage_click"),
    DEAD_CLICK("dead_click"),
    ERROR_CLICK("error_click"),
    RAGE_TAP("rage_tap"),
    ERROR_TAP("error_tap");

    companion object {
        @JvmStatic
        fun a(jsonString: String): T_2 = values().first { it.jsonValue == jsonString }
    }
}

/** An error of a RUM error event; only the message and the source are required. */
data class t0_2(
    val id: String?,
    val message: String,
    val source: A0_2,
    val stack: String?,
    val causes: List<Cause>?,
    val isCrash: Boolean?,
    val fingerprint: String?,
    val type: String?,
    val category: b0_2?,
    val handling: C0_2?,
    val handlingStack: String?,
    val sourceType: S0_2?,
    val resource: ErrorResource?,
    val threads: List<ErrorThread>?,
    val binaryImages: List<BinaryImage>?,
    val wasTruncated: Boolean?,
    val meta: ErrorMeta?,
    val timeSinceAppStart: Long?,
)

/** Where an error was reported from. */
enum class A0_2(val jsonValue: String) {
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
        fun a(jsonString: String): A0_2 = values().first { it.jsonValue == jsonString }
    }
}

/** The kind of an error. */
enum class b0_2(val jsonValue: String) {
    ANR("ANR"),
    APP_HANG("App Hang"),
    EXCEPTION("Exception"),
    WATCHDOG_TERMINATION("Watchdog Termination"),
    MEMORY_WARNING("Memory Warning"),
    NETWORK("Network");

    companion object {
        @JvmStatic
        fun a(jsonString: String): b0_2 = values().first { it.jsonValue == jsonString }
    }
}

/** Whether the app handled an error. */
enum class C0_2(val jsonValue: String) {
    HANDLED("handled"),
    UNHANDLED("unhandled");

    companion object {
        @JvmStatic
        fun a(jsonString: String): C0_2 = values().first { it.jsonValue == jsonString }
    }
}

/** The platform whose code raised an error. */
enum class S0_2(val jsonValue: String) {
    ANDROID("android"),
    BROWSER("browser"),
    IOS("ios"),
    REACT_NATIVE("react-native"),
    FLUTTER("flutter"),
    UNITY("unity"),
    NDK("ndk"),
    IOS_IL2CPP("ios+il2cpp"),
    NDK_IL2CPP("ndk+il2cpp");

    companion object {
        @JvmStatic
        fun a(jsonString: String): S0_2 = values().first { it.jsonValue == jsonString }
    }
}

/** The display an event was shown on. */
data class p1_2(val viewport: Viewport?)

/** How long a resource took to download, and when it started. */
data class d2_2(val duration: Long, val start: Long)

/** Named timings of a view, in insertion order. */
data class X2_2(val customTimings: Map<String, Long>)
