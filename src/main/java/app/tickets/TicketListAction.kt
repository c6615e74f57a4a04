package app.tickets

/** A navigation or dialog action emitted by the ticket list. */
sealed class TicketListAction
