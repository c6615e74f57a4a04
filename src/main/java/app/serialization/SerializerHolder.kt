package app.serialization

import app.serializers.Serializer

/**
 * Plain class, so two holders of the same serializer are not equal.
 */
class SerializerHolder(val serializer: Serializer)
