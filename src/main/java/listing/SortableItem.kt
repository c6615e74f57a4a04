package listing

/** An item that app.dispatch10.ItemComparator (kind 4) puts in order by its [sortKey]. */
interface SortableItem {
    val sortKey: Int
}
