package app.order.notifications

/** Answers whether a trip of an order got changed tickets, from the UpdatedTicketsStore. */
class UpdatedTicketsChecker(private val updatedTicketsStore: UpdatedTicketsStore) {
    fun hasUpdatedTicket(orderNumber: String, tripUid: String): Boolean =
        updatedTicketsStore.hasUpdatedTicket(orderNumber, tripUid)
}
