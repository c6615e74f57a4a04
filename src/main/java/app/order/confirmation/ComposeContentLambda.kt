/*
 * Renders the booking page inside a fragment's compose view: kind 0 gets the
 * ManageBookingViewModel and draws it through the fragment's composable factory holder, while
 * every other kind wraps that same kind-0 content in AppTheme for the fragment's app variant.
 */
package app.order.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import factories.ViewModelFactoryAdapter
import app.theme.AppTheme

class ComposeContentLambda(
	private val fragment: ManageBookingFragment,
	private val kind: Int,
) {
	@Composable
	operator fun invoke() {
		when (kind) {
			0 -> {
				val content: @Composable (ManageBookingViewModel) -> Unit = remember {
					val composableFactory = fragment.ticketDetailsManageBookingComposableFactory
					val factoryContent: @Composable (ManageBookingViewModel) -> Unit = { viewModel ->
						composableFactory.Content(viewModel, Modifier)
					}
					factoryContent
				}
				// The factory is used only when the current ViewModelStoreOwner has no view model
				// of this type yet; later compositions get the same instance back.
				val viewModel = viewModel<ManageBookingViewModel>(factory = ViewModelFactoryAdapter(fragment, 2))
				content(viewModel)
			}

			else -> AppTheme(fragment.getAppVariant()) {
				ComposeContentLambda(fragment, 0).invoke()
			}
		}
	}
}
