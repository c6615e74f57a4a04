/*
 * Orders comparable values naturally: ascending when direction is 0, descending for any other
 * value.
 */
package sort

class NaturalOrderComparator(val direction: Int) :
    Comparator<Comparable<Any>> {
    override fun compare(
        a: Comparable<Any>,
        b: Comparable<Any>
    ): Int {
        // With direction 0, compare(1, 2) is negative and 1 sorts first; any other direction swaps
        // the operands.
        return when (direction) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    /**
     * Returns a shared companion instance rather than a new comparator.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return when (direction) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }

    companion object {
        val DESCENDING = NaturalOrderComparator(1)
        val ASCENDING = NaturalOrderComparator(0)
    }
}
