package app.order.confirmation

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.T1_2
import app.navigation.RebookingNavigator
import app.ui.defaults.PdfViewer

/**
 * The manage-booking section of the screen (ScaffoldContentLambda's): its blocks
 * (ManageBookingContent) with the screen's navigator and action handler, which [scaffoldCallbacks]
 * pairs (T1_2's two-value form: the rebooking navigator, then the PDF viewer).
 */
@Composable
fun ManageBookingSection(
	uiModel: ManageBookingState,
	scaffoldState: ScaffoldState,
	scaffoldCallbacks: T1_2,
	modifier: Modifier,
) {
	ManageBookingContent(uiModel, scaffoldState, scaffoldCallbacks.b as RebookingNavigator, scaffoldCallbacks.c as PdfViewer, modifier)
}
