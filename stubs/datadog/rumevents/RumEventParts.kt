// Stands in for part of the Datadog Android SDK's RUM event model (no registry serves the SDK), under
// the names the sources give it: the parts of RUM events that the project's JSON readers build.
package rumevents

/** The size of the screen an event's view was shown on. */
data class Viewport(val width: Number, val height: Number)

/** A binary loaded in the process when an error happened; address and architecture may be missing. */
data class BinaryImage(
    val isSystem: Boolean,
    val uuid: String,
    val name: String,
    val loadAddress: String?,
    val maxAddress: String?,
    val arch: String?,
)

/** The synthetic test run that sent an event. */
data class Synthetics(val testId: String, val resultId: String, val injected: Boolean?)

/** The cellular network an event was sent over. */
data class Cellular(val technology: String?, val carrierName: String?)

/** How many long tasks a view saw. */
data class LongTask(val count: Long)
