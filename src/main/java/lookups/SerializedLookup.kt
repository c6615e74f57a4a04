package lookups

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import serialization.EventSerializer

/**
 * The values of an event whose payload the serializer writes. The names the trackers read them
 * under can't be told from the callers, so the lookup gives no values; the event is kept.
 */
class SerializedLookup(val kind: Int, val serializer: EventSerializer, val event: ConsentContext) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
