/*
 * Hosts the booking page in a fragment: onCreateView inflates a binding whose compose view renders
 * ComposeContentLambda kind 1, which themes the view model content. onResume posts a U_2 of kind
 * 23 to the view's queue, so it runs after onResume returns rather than inside it. The lateinit
 * fields must be assigned before composition runs, because it reads the resolver and the factory
 * holder, and reading an unassigned one throws.
 */
package app.order.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.U_2
import booking.BookingFactory
import app.ui.binding.AbstractMbComposeBinding as FragmentTicketDetailsManageBookingBinding
import app.injection3.InjectedFragment
import app.services.MultiRoleHolder
import app.config4.BuildVariantResolver
import app.consent.flow2.ConsentRunner

class ManageBookingFragment : InjectedFragment() {
	lateinit var getAppVariant: BuildVariantResolver
	lateinit var manageBookingViewModelFactory: ManageBookingViewModelFactory
	lateinit var ticketDetailsManageBookingComposableFactory: MultiRoleHolder
	lateinit var bookingFactory: BookingFactory
	/** Tracks the screen view once the fragment is resumed (U_2 kind 23). */
	lateinit var analytics: ConsentRunner


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = FragmentTicketDetailsManageBookingBinding.inflate(inflater, container, false)
		binding.lifecycleOwner = viewLifecycleOwner
		binding.composeView.apply {
			// The composition is disposed with the fragment's view lifecycle, so a recreated view
			// builds a fresh one.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				ComposeContentLambda(this@ManageBookingFragment, 1).invoke()
			}
		}
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		requireView().post(U_2(23, this))
	}

}
