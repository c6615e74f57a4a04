package app.sorting

import places.AutoCompleteCity

/**
 * The orders of the city search's results; [kind] picks one: 14 orders continent groups
 * (map entries of a continent and its cities, best city first) by their best city's score,
 * lowest first; 15 orders cities by score, highest first.
 */
class IndexComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        14 -> compareValues(bestScore(a as Map.Entry<*, *>), bestScore(b as Map.Entry<*, *>))
        else -> compareValues((b as AutoCompleteCity).score, (a as AutoCompleteCity).score)
    }

    private fun bestScore(entry: Map.Entry<*, *>): Float? =
        (entry.value as List<*>).firstOrNull()?.let { (it as AutoCompleteCity).score }
}
