package app.generalinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ticketdetails.TripDetailsViewModel

/** Builds the ticket details' general info tab content (passengers and extras, checklist, more info) for its view model; the wiring provides it. */
fun interface TicketDetailsGeneralInfoComposableFactory {
    fun create(modifier: Modifier): @Composable (TripDetailsViewModel) -> Unit
}
