package app.request

/**
 * Wraps a string-keyed value map; equality follows the map's contents.
 */
data class Tags(val tags: Map<String, Any>) {

    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
