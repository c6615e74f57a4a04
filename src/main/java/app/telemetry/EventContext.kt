package app.telemetry

/**
 * The free-form properties of an event's context, kept as read.
 */
data class EventContext(
    val additionalProperties: Map<String, Any?> = emptyMap(),
)
