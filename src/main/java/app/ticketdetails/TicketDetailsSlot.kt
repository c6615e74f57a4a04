/*
 * contentSlot wraps generalInfoSlot in AppTheme with the resolved build variant. generalInfoSlot
 * obtains TripDetailsViewModel through ViewModelFactory kind 0, stores it on the fragment, and
 * passes it to the composable that the fragment's factory creates once.
 */
package app.ticketdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppTheme

@Composable
internal fun TicketDetailsGeneralInfoFragment.generalInfoSlot() {
    val generalInfo = remember {
        ticketDetailsGeneralInfoComposableFactory.create(Modifier)
    }
    // viewModel returns the stored instance from the current owner after the first call, so the
    // factory runs only on first creation and later compositions reassign the same object.
    viewModel = viewModel<TripDetailsViewModel>(factory = ViewModelFactory(this, 0))
    generalInfo(viewModel)
}

@Composable
internal fun TicketDetailsGeneralInfoFragment.contentSlot() {
    AppTheme(appVariant = getAppVariant.resolveVariant()) {
        generalInfoSlot()
    }
}
