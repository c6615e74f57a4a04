// The Datadog Android SDK's internal logger types under the names of its internal package I6: the
// logger (d_2), its levels (b_2, LogLevel) and its audiences (c_2, LogTarget) are those of the
// InternalLogger stand-in (stubs/com/datadog/android/api); a_2.b serves where no SDK instance is at hand.
package I6

import com.datadog.android.api.InternalLogger

typealias d_2 = InternalLogger
typealias b_2 = InternalLogger.Level
typealias c_2 = InternalLogger.Target
typealias LogLevel = InternalLogger.Level
typealias LogTarget = InternalLogger.Target

object a_2 {
    /** The logger used where no SDK instance is at hand. */
    @JvmField
    val b: InternalLogger = V6.e_2("Datadog")
}
