// Stands in for the Datadog Android SDK's batch metrics types (its internal package W6), which no
// registry serves: the dispatcher interface that is told when a batch file is closed or deleted
// (e_2), what is known of a closed batch (a_2), the metric names (c_2) and the message logged for a
// batch file whose name is no timestamp (b_2).
package W6

import java.io.File

/** Told when a batch file is closed ([o]) or deleted ([e]). */
interface e_2 {
    fun o(batchFile: File, batchInfo: a_2)

    fun e(batchFile: File, reason: Ke.a_2)
}

/** A closed batch: when it was last written ([a], ms), whether it was closed early ([b]), its event count ([c]). */
class a_2(
    @JvmField val a: Long,
    @JvmField val b: Boolean,
    @JvmField val c: Long,
)

/** The batch metrics' names. */
object c_2 {
    const val c = "[Mobile Metric] Batch Closed"
    const val d = "[Mobile Metric] Batch Deleted"
}

/** The message for a batch file whose name is not its creation time. */
class b_2(private val file: File, private val kind: Int) : () -> String {
    override fun invoke(): String = "Unable to parse the file name as a timestamp: ${file.name}"
}
