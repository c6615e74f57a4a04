package app.orderflow

/**
 * Order flow action with a nullable contact value and a nullable ticket order number.
 */
data class OpenFindTicket(val emailOrPhone: String?, val ticketOrderNumber: String?) : OrderFlowAction()
