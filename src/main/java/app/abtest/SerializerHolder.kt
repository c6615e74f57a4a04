package app.abtest

import serialization.Serializer

/**
 * Only carries the Serializer that AbTestTracker reads active tests with.
 */
class SerializerHolder(val serializer: Serializer)
