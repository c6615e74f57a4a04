package serialization

/**
 * The reading side of Serializer, which the code casts to by this name: one class, so every
 * Serializer is a Deserializer.
 */
typealias Deserializer = Serializer
