package persistence

/** Reads a stored model back from its bytes; null when there is nothing to read. */
interface ModelDeserializer {
    fun decodeModel(model: Any?): Any?
}
