// Stands in for the Datadog Android SDK's event reporter (its class Q4.b_2), which no registry serves:
// reports each kind of message up to a limit through the internal logger.
package Q4

class b_2(
    private val logger: I6.d_2,
    private val maxPerKind: Int,
) {
    private val counts = HashMap<String, Int>()

    /** Logs [message] unless its kind was reported [maxPerKind] times; says whether it was. */
    @Synchronized
    fun report(kind: String, message: String): Boolean {
        val count = counts[kind] ?: 0
        if (count >= maxPerKind) return false
        counts[kind] = count + 1
        logger.log(I6.b_2.INFO, I6.c_2.TELEMETRY, { message }, null, false)
        return true
    }
}
