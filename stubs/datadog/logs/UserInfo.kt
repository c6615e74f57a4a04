// Stands in for part of the Datadog Android SDK's log event model (no registry serves the SDK), under
// the name the sources give it: the user of a log event, which app.util.mappers.ModelMappers reads.
package logs

/** The user, with any further properties the app set on it. */
data class UserInfo(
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
