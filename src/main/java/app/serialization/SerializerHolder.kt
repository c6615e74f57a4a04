package app.serialization

import de.braberio.connections.data.rti.entity.ParcelableTripMetadata
import serialization.Serializer

/**
 * Plain class, so two holders of the same serializer are not equal.
 */
class SerializerHolder(val serializer: Serializer) {
    /** Reads a trip's metadata back from the JSON of the real-time status work data. */
    operator fun invoke(json: String): ParcelableTripMetadata =
        serializer.deserialize(ParcelableTripMetadata::class.java, json)
}
