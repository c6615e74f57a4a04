/*
 * Describes a view inside an error event; only referrer defaults to null.
 */
package app.telemetry

data class ErrorEventView(
    val id: String,
    val referrer: String? = null,
    val url: String,
    val name: String?,
    val inForeground: Boolean?
)
