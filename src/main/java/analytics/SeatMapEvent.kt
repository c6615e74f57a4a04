package analytics

import serialization.Serializer

/** The seat map access event's parameters and the serializer they are tracked as JSON with. */
class SeatMapEvent(@JvmField val serializer: Serializer, @JvmField val params: Any?)
