/*
 * Orders values in one of three ways chosen by kind, with first and second holding different
 * inputs for each kind. Kind 0 orders map entries with an IndexComparator and breaks ties on
 * whether an entry's key equals the user's continent. Kind 1 compares values pulled out of each
 * operand by a selector. Any other kind compares n_2 values, either by their g() results or
 * through a function held in first.
 */
package app.city

import app.autocomplete.ContinentOption as Continent
import app.sorting.IndexComparator
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.t_2
import com.google.firebase.messaging.y_2
import java.util.Arrays

class SortComparator(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Comparator<Any?> {

    /**
     * Builds a kind-1 comparator, with first as the comparator and second as the selector applied
     * to each operand.
     */
    constructor(comparator: Comparator<*>, selector: (Any?) -> Any?) : this(1, comparator, selector)

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                // The IndexComparator receives whole entries, not their keys.
                var result = (first as IndexComparator).compare(o1, o2)
                if (result == 0) {
                    val userContinent = second as Continent?
                    val entry: Any? = (o1 as Map.Entry<*, *>).key
                    val otherEntry: Any? = (o2 as Map.Entry<*, *>).key
                    // Ties are broken by whether the entry matches the user's continent.
                    result = compareValues(entry == userContinent, otherEntry == userContinent)
                }
                // compareValues orders false before true, so in a tie the entry whose key is the
                // user's continent compares greater: matching against non-matching gives 1. A null
                // user continent matches only a null key.
                return result
            }
            1 -> {
                val selector = second as (Any?) -> Any?
                val left = selector(o1)
                val right = selector(o2)
                return (first as Comparator<Any?>).compare(left, right)
            }
            else -> {
                var result = 0
                val left = o1 as n_2
                val right = o2 as n_2
                // A t_2 operand compares greater than one that is not a t_2, and two t_2 operands
                // compare equal.
                if (left is t_2) {
                    if (right !is t_2) {
                        result = 1
                    }
                } else if (right is t_2) {
                    result = -1
                } else {
                    // Without a function in first, the operands' g() values are compared.
                    // Otherwise the function is applied to second and both operands, and its
                    // result is converted to the Int returned.
                    val function = first as j_2?
                    result = if (function == null) {
                        left.g().compareTo(right.g())
                    } else {
                        L1_2.a(function.a(second as y_2, Arrays.asList(left, right)).i()).toInt()
                    }
                }
                return result
            }
        }
    }
}
