/*
 * Holds the booking page's state: a flow that starts closed until InitialLoader opens it, two info
 * block models from one factory and scope (filled with the rebooking and invoice blocks), a
 * booking confirmation model, and a DerivedCondition over its loading flag that the view model
 * observes.
 */
package app.order.confirmation

import androidx.databinding.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.factory.DerivedCondition as DependentObservable

class ManageBookingState(
	val scope: CoroutineScope,
	expandableInfoBlockUiModelFactory: ExpandableInfoBlockUiModelFactory,
	bookingConfirmationUiModelFactory: BookingConfirmationUiModelFactory,
) {
	val stateFlow = MutableStateFlow<ExpandableInfoState>(ExpandableInfoClosed)
	val uiFlow = stateFlow.asStateFlow()
	val expandableInfoState = expandableInfoBlockUiModelFactory.create(scope)
	val invoiceInfoState = expandableInfoBlockUiModelFactory.create(scope)
	val bookingConfirmationState = bookingConfirmationUiModelFactory.create(scope)
	val stateCollector = DependentObservable(
		this,
		arrayOf<Observable>(bookingConfirmationState.loading),
		15,
	)
}
