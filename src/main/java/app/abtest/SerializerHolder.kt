package app.abtest

import app.network.JsonSerializer

/**
 * Only carries the JsonSerializer that AbTestTracker reads active tests with.
 */
class SerializerHolder(val serializer: JsonSerializer)
