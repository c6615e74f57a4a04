package app.order.notifications

/**
 * Remembers which trips of which orders got changed tickets (new seat relations) since the user
 * last saw them. Keys are order number and trip uid; the app's graph holds one instance.
 */
class UpdatedTicketsStore {
    private val updated = mutableSetOf<Pair<String, String>>()

    /** Marks the trip's tickets as updated. */
    @Synchronized
    fun addUpdateTicket(orderNumber: String, tripUid: String) {
        updated.add(orderNumber to tripUid)
    }

    /** Clears the mark, e.g. once the trip is gone or seen. */
    @Synchronized
    fun removeUpdatedTicket(orderNumber: String, tripUid: String) {
        updated.remove(orderNumber to tripUid)
    }

    /** Whether the trip's tickets are marked as updated. */
    @Synchronized
    fun hasUpdatedTicket(orderNumber: String, tripUid: String): Boolean = (orderNumber to tripUid) in updated
}
