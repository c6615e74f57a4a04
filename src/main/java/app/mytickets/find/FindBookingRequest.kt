package app.mytickets.find

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.MutableState

/**
 * Shows the current text of [bookingNumberState] through [ticketApi] with the long duration.
 */
suspend fun findBookingRequest(ticketApi: ScaffoldState, bookingNumberState: MutableState<*>) {
    // The state must hold a String; any other value makes the cast throw.
    ticketApi.snackbarHostState.showSnackbar(
        bookingNumberState.value as String,
        null,
        SnackbarDuration.Long
    )
}
