package app.orderflow

/** A navigation action of the order flow (finish payment) screen. */
sealed class OrderFlowAction {
    /** Opens the booked tickets (the confirmation's primary button). */
    object OpenMyTickets : OrderFlowAction()

    /** Adds the booked trips to the calendar (the confirmation's action button). */
    object OpenCalendar : OrderFlowAction()

    /** The order could not be loaded. */
    object LoadingError : OrderFlowAction()

    /** The order loaded and no interview is offered, so the in-app review is asked for. */
    object InAppReview : OrderFlowAction()
}
