/*
 * Shows the booking page body only while the state's flow holds ExpandableInfoOpen, drawing
 * ManageBookingSurfaceContent on a transparent Surface padded by the theme's content padding; in
 * the closed state it draws nothing.
 */
package app.order.confirmation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.defaults.PdfViewer as BookingActionHandler
import app.navigation.RebookingNavigator as BookingNavigator
import theme.LocalSpacing as LocalDimensions
import app.reservation2.ManageBookingSurfaceContent

@Composable
fun ManageBookingContent(
	uiModel: ManageBookingState,
	scaffoldState: ScaffoldState,
	navigator: BookingNavigator,
	actionHandler: BookingActionHandler,
	modifier: Modifier,
) {
	val dimensions = LocalDimensions.current
	// Collection follows the lifecycle, and because the flow starts closed, nothing appears until
	// InitialLoader emits the open state.
	when (uiModel.uiFlow.collectAsStateWithLifecycle().value) {
		ExpandableInfoOpen -> Surface(
			modifier = modifier.padding(dimensions.contentPadding),
			color = Color.Transparent,
		) {
			ManageBookingSurfaceContent(navigator, actionHandler, scaffoldState, uiModel)
		}

		ExpandableInfoClosed -> Unit
	}
}
