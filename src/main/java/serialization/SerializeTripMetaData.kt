package serialization

/**
 * Turns a trip's metadata into JSON and back, for the work data of the real-time status check.
 */
class SerializeTripMetaData(val deserializer: Serializer)
