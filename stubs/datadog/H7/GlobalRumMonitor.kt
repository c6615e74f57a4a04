// Stands in for the Datadog Android SDK's RUM registry and messages (its internal package H7), which
// no registry serves.
package H7

object b_2 {
    /** The RUM monitor of each SDK instance. */
    @JvmField
    val a: MutableMap<N6.a_2, R7.b_2> = LinkedHashMap()
}

object a_2 {
    @JvmField
    val c: () -> String = { "A RUM monitor is already registered for this SDK instance; the new one is dropped." }

    @JvmField
    val d: () -> String = { "RUM can't be enabled: the SDK instance isn't an internal SDK core." }

    @JvmField
    val e: () -> String = { "The RUM application id is blank; RUM is not enabled." }

    @JvmField
    val f: () -> String = { "RUM is already enabled on this SDK instance; the call is ignored." }
}
