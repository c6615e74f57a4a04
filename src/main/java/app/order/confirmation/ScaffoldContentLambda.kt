/*
 * Lays out the booking page inside the scaffold as a column, with the booking number section above
 * ManageBookingSection, each fed its model from the view model. Both section lambdas are built by
 * remember without keys, so they keep the scaffold state, callbacks and padding captured at first
 * composition.
 */
package app.order.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.T1_2
import navigation.BookingCallbacks
import theme.Spacing as Dimensions
import app.order.confirmation.ConfirmationUiModel as BookingNumberUiModel
import app.order.confirmation.ConfirmationScreen as BookingNumberSection

class ScaffoldContentLambda(
	private val scaffoldCallbacks: T1_2,
	private val scaffoldState: ScaffoldState,
	bookingCallbacks: BookingCallbacks,
	private val dimensions: Dimensions,
	private val viewModel: ManageBookingViewModel,
) {
	@Composable
	operator fun invoke() {
		val manageBookingContent: @Composable (ManageBookingState) -> Unit = remember {
			val sectionContent: @Composable (ManageBookingState) -> Unit = { uiModel ->
				ManageBookingSection(uiModel, scaffoldState, scaffoldCallbacks, Modifier)
			}
			sectionContent
		}
		val bookingNumberContent: @Composable (BookingNumberUiModel) -> Unit = remember {
			val padding = dimensions.contentPadding
			// Padding goes on start, top and end but not bottom; with a content padding of 16 dp
			// the section gets 16 dp on three sides and none below.
			val modifier = Modifier.padding(start = padding, top = padding, end = padding)
			val sectionContent: @Composable (BookingNumberUiModel) -> Unit = { uiModel ->
				BookingNumberSection(uiModel, scaffoldState, modifier)
			}
			sectionContent
		}
		Column {
			bookingNumberContent(viewModel.bookingNumberModel)
			manageBookingContent(viewModel.uiModel)
		}
	}
}
