/*
 * List action asking the UI to confirm deleting this trip.
 */
package app.tickets

data class ShowDeleteTicketConfirmation(
    val orderNumber: String,
    val orderUid: String,
    val tripUid: String,
) : TicketListAction()
