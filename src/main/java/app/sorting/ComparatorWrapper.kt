package app.sorting

/**
 * Applies [comparator] in the order [kind] picks: 1 the reverse order (the city search's continent
 * groups, best first), any other kind its own order.
 */
class ComparatorWrapper(val kind: Int, private val comparator: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        if (kind == 1) comparator.compare(b, a) else comparator.compare(a, b)
}
