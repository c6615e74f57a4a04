package app.reservation2

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation.RebookingNavigator
import app.order.confirmation.ManageBookingState
import app.order.confirmation.OrderPdfUi
import app.order.confirmation.rebookingScreen
import app.ui.defaults.PdfViewer

/**
 * The open manage-booking block (ManageBookingContent's): the order's rebooking info block, then its
 * invoice info block, each shown once the order holds it; a link in either opens the rebooking page
 * through [navigator]; then the order's confirmation PDF row, which downloads the PDF and opens it
 * through [actionHandler].
 */
@Composable
fun ManageBookingSurfaceContent(
    navigator: RebookingNavigator,
    actionHandler: PdfViewer,
    scaffoldState: ScaffoldState,
    uiModel: ManageBookingState,
) {
    Column {
        rebookingScreen(uiModel.expandableInfoState, navigator::openRebookingUrl, Modifier)
        rebookingScreen(uiModel.invoiceInfoState, navigator::openRebookingUrl, Modifier)
        OrderPdfUi.OrderPdfSection(uiModel.bookingConfirmationState, scaffoldState, actionHandler::openPdf, Modifier)
    }
}
