package app.mytickets.find

/**
 * A one-off instruction from [FindTicketViewModel] to the find-ticket screen; the events are the
 * objects in package findticket.
 */
interface ViewModelUiEvent
