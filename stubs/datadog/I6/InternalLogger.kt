// Stands in for the Datadog Android SDK's internal logger types (its internal package I6), which no
// registry serves: the logger interface (d_2), its levels (b_2), its audiences (c_2) and the logger that
// serves before an SDK instance exists (a_2.b).
package I6

/** Where the SDK's own messages go. */
interface d_2 {
    fun log(level: b_2, target: c_2, message: () -> String, throwable: Throwable?, onlyOnce: Boolean)
}

/** Message levels, lowest first. */
enum class b_2 { VERBOSE, DEBUG, INFO, WARN, ERROR }

/** Who a message is meant for. */
enum class c_2 { USER, MAINTAINER, TELEMETRY }

object a_2 {
    /** The logger used where no SDK instance is at hand. */
    @JvmField
    val b: d_2 = V6.e_2("Datadog")
}
