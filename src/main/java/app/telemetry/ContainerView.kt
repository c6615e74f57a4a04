package app.telemetry

/**
 * The view that contains an event's view.
 */
data class ContainerView(
    val id: String,
)
