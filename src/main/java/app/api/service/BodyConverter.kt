package app.api.service

/**
 * Converts a request or response body: the converters that ComponentHolder's service builder
 * (kind 4) looks up through its converter factories.
 */
fun interface BodyConverter {
    fun convert(value: Any?): Any?
}
