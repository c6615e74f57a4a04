// Stands in for the Datadog Android SDK's batch folder name patterns (its internal class b7.c_2),
// which no registry serves: a feature keeps its batches in "<feature>-pending-v<n>" while tracking
// consent is pending (i) and in "<feature>-v<n>" once granted (h).
package b7

object c_2 {
    @JvmField
    val i = a_2(Regex(".+-pending-v\\d+"))

    @JvmField
    val h = a_2(Regex(".+-v\\d+"))
}

/** A folder name pattern; [b] tells whether a folder's name matches it. */
class a_2(private val pattern: Regex) {
    fun b(name: String): Boolean = pattern.matches(name)
}
