package app.serialization

import serialization.Serializer

/**
 * Plain class, so two holders of the same serializer are not equal.
 */
class SerializerHolder(val serializer: Serializer)
