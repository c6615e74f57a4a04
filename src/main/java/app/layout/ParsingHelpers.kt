package app.layout

object ParsingHelpers {
    /** The items as a list sized to them: the shared empty list, a one-element list, or a copy. */
    fun <T> toSizedList(items: Collection<T>): List<T> = when (items.size) {
        0 -> emptyList()
        1 -> listOf(items.first())
        else -> ArrayList(items)
    }
}
