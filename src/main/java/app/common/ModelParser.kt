package app.common

/** Turns a stored model (a serialized crash signal) back into its object; null when it can't be read. */
interface ModelParser {
    fun parseModel(model: Any?): Any?
}
