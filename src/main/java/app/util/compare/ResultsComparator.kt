package app.util.compare

import app.travel.SearchResultItem

/**
 * Orders search results by the filter's sort choice: [kind] 23 by departure, 24 by duration, any
 * other by total price.
 */
class ResultsComparator(private val kind: Int) : Comparator<SearchResultItem> {
    override fun compare(left: SearchResultItem, right: SearchResultItem): Int {
        val a = left.ticket
        val b = right.ticket
        return when (kind) {
            23 -> a.departure.epochSecond.compareTo(b.departure.epochSecond)
            24 -> (a.duration.hours * 60 + a.duration.minutes).compareTo(b.duration.hours * 60 + b.duration.minutes)
            else -> a.priceTotalSum.compareTo(b.priceTotalSum)
        }
    }
}
