package findticket

import app.mytickets.find.ViewModelUiEvent

/** Leaves the find-ticket screen for the ticket list. */
object OpenExternal : ViewModelUiEvent

/** Hands the found ticket back to the screen that asked for it, or opens the ticket list. */
object ReturnOrOpenExternal : ViewModelUiEvent

/** Closes the find-ticket screen. */
object CloseScreen : ViewModelUiEvent
