package app.telemetry

/**
 * The target element of an action; every field is optional.
 */
data class ActionTarget(
    val selector: String?,
    val width: Long?,
    val height: Long?,
)
