// Stands in for part of the Datadog Android SDK's RUM event model (no registry serves the SDK), under
// the names the sources give it: the context parts of a RUM event that app.util.mappers.ModelMappers
// reads from JSON.
package rum

/** The user action an event belongs to: the ids of the actions. */
data class Action(val id: List<String>)

/** The CI test run that sent an event. */
data class CiTest(val testExecutionId: String)

/** The sampling the event was sent with; the replay rate may be missing. */
data class Configuration(val sessionSampleRate: Number, val sessionReplaySampleRate: Number?)

/** The operating system of the device. */
data class Os(val name: String, val version: String, val build: String?, val versionMajor: String)

/** The user, with any further properties the app set on it. */
data class Usr(
    val additionalProperties: Map<String, Any?>,
    val id: String?,
    val name: String?,
    val email: String?,
) {
    companion object {
        /** The keys that are fields of their own and not additional properties. */
        @JvmField
        val RESERVED_PROPERTIES: Array<String> = arrayOf("id", "name", "email")
    }
}
