/*
 * Builds the find-ticket screen from the activity's view-model state. FindTicketThemedContent
 * wraps the content in AppTheme for the activity's app variant. FindTicketContent passes the state
 * holders, the tablet flag and the callbacks to FindTicketScreen, with FindTicketActions as the
 * submit handler.
 */
package app.mytickets.find

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import de.braberio.orders.ui.mytickets.FindTicketActivity
import device.isTablet
import app.theme.AppTheme
import app.reservation2.FindTicketScreen

/**
 * Find-ticket screen of [activity], inside the theme of the app variant.
 */
@Composable
internal fun FindTicketThemedContent(activity: FindTicketActivity) {
    AppTheme(activity.getAppVariant()) {
        FindTicketContent(activity)
    }
}

@Composable
internal fun FindTicketContent(activity: FindTicketActivity) {
    // remember keeps the first state-holder reference across recompositions, while bookingNumber
    // and contactInformation are read again on each composition.
    FindTicketScreen(
        remember { activity.viewModel.isBookingNumberError },
        remember { activity.viewModel.bookingNumberError },
        remember { activity.viewModel.isContactInformationError },
        remember { activity.viewModel.contactInformationError },
        remember { activity.viewModel.formState },
        activity.viewModel.bookingNumber,
        activity.viewModel.contactInformation,
        remember { activity.viewModel.isLoading },
        remember { activity.viewModel.errorMessage },
        activity.isTablet(),
        activity.onBackPressedDispatcher::onBackPressed,
        activity.viewModel::updateBookingNumber,
        activity.viewModel::updateContactInformation,
        FindTicketActions(activity),
    )
}
