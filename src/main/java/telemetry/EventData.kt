package telemetry

/** One telemetry event: its [name] and the [attributes] it was recorded with. */
class EventData(@JvmField val name: String, @JvmField val attributes: Map<String, Any?>)
