// Stands in for the Datadog Android SDK's internal logger types (its internal package I6), which no
// registry serves: the logger interface (d_2), its levels (b_2) and its audiences (c_2) are the SDK's
// com.datadog.android.api.InternalLogger, Level and Target (stubs/com/datadog/android/api), as the
// sources also name them; a_2.b is the logger that serves before an SDK instance exists.
package I6

typealias d_2 = com.datadog.android.api.InternalLogger
typealias b_2 = com.datadog.android.api.InternalLogger.Level
typealias c_2 = com.datadog.android.api.InternalLogger.Target
typealias LogLevel = com.datadog.android.api.InternalLogger.Level
typealias LogTarget = com.datadog.android.api.InternalLogger.Target

object a_2 {
    /** The logger used where no SDK instance is at hand. */
    @JvmField
    val b: d_2 = V6.e_2("Datadog")
}
