/*
 * One Comparator covering many element types: mode picks the comparison, and both arguments are
 * cast to the type that mode expects, so sorting elements of another type throws
 * ClassCastException. A negative result puts lhs first.
 */
package app.firebase

import bo.app.ee
import bo.app.h8
import com.braze.models.cards.Card
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.contentcards.BrazeContentCardUtils
import java.io.File
import layout.PaymentRetryBindingBase
import ordering.SortKey
import persistence.ReportStore
import report.CustomAttribute as MaxSeatsEvent
import sorting.SortRules
import kotlin.Pair as Pair2

/** Comparator whose ordering is chosen by [mode]. */
 class SortComparator(val mode: Int) : Comparator<Any> {
     override fun compare(lhs: Any, rhs: Any): Int {
         return when (mode) {
             // Files by last modification time, newest first.
             0 -> {
                 // Comparing rhs against lhs reverses the natural ascending order.
                 val file = lhs as File
                 (rhs as File).lastModified().compareTo(file.lastModified())
             }
             // Events by key.
             1 -> (lhs as MaxSeatsEvent).key.compareTo((rhs as MaxSeatsEvent).key)
             // Files by name, reversed.
             2 -> {
                 val file = lhs as File
                 (rhs as File).name.compareTo(file.name)
             }
             // Files by the fixed-length prefix of their names.
             3 -> {
                 val file = lhs as File
                 val otherFile = rhs as File
                 val name = file.name
                 val prefixLength = ReportStore.prefixLength
                 // substring throws StringIndexOutOfBoundsException when either name is shorter
                 // than ReportStore.prefixLength.
                 name.substring(0, prefixLength).compareTo(otherFile.name.substring(0, prefixLength))
             }
             // Byte arrays by length, then byte by byte.
             4 -> {
                 val first = lhs as ByteArray
                 val second = rhs as ByteArray
                 // Shorter arrays sort first; equal-length arrays return the signed difference of
                 // the first unequal bytes, so [1, -1] against [1, 2] gives -1 - 2 = -3.
                 if (first.size == second.size) {
                     for (i in first.indices) {
                         val b = first[i]
                         val b1 = second[i]
                         if (b != b1) {
                             return b - b1
                         }
                     }
                     return 0
                 }
                 first.size - second.size
             }
             // By vertical position, then by index.
             5 -> {
                 val node = lhs as PaymentRetryBindingBase
                 val otherNode = rhs as PaymentRetryBindingBase
                 val y = node.placement.offset.y
                 val y1 = otherNode.placement.offset.y
                 // Equal y values fall back to index order, so ties get a fixed order.
                 if (y == y1) node.index().compareTo(otherNode.index()) else y.compareTo(y1)
             }
             6 -> BrazeFeedFragment.u(lhs as Card, rhs as Card)
             7 -> BrazeContentCardUtils.e(lhs as Card, rhs as Card)
             // The invoked rule's result must be a Number; its Int value is returned as is.
             8 -> (SortRules.defaultOrder.invoke(lhs, rhs) as Number).toInt()
             // Pairs by the span between their two values.
             9 -> {
                 // Span is second minus first: (2, 7) has span 5 and (1, 3) span 2, so the result
                 // 3 places the (1, 3) pair first.
                 val pair = lhs as Pair2<*, *>
                 val otherPair = rhs as Pair2<*, *>
                 (pair.second as Number).toInt() - (pair.first as Number).toInt() -
                         ((otherPair.second as Number).toInt() - (otherPair.first as Number).toInt())
             }
             // Lower priority values sort first.
             10 -> {
                 val key = lhs as SortKey
                 val otherKey = rhs as SortKey
                 key.priority.compareTo(otherKey.priority)
             }
             else -> ee.a(lhs as h8, rhs as h8)
         }
     }

}
