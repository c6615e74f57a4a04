/*
 * Holds the booking page's models and fans each order update out to them: onOrderUpdated fills the
 * rebooking and invoice blocks, the confirmation model and the booking number, then opens the
 * page. At construction it registers a ManageBookingCallback on an observable built over the
 * state's DerivedCondition, so changes to the confirmation's loading flag reach it.
 */
package app.order.confirmation

import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import observation.observe
import app.orders.model.Order
import orderformat.orderReferenceOf
import ticketdetails.OrderUpdater as OrderPdfPathReader
import app.order.confirmation.RebookingInfoEmitter as InfoBlockLoader
import app.order.confirmation.EmitAvailableStateCoroutine as BookingNumberLoader

class ManageBookingViewModel(
	manageBookingUiModelFactory: ManageBookingUiModelFactory,
	bookingNumberUiModelFactory: BookingNumberUiModelFactory,
	val orderTripInfoStore: OrderPdfPathReader,
	val mainDispatcher: CoroutineDispatcher,
	val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
	var loadStarted = false
	val uiModel = manageBookingUiModelFactory.create(viewModelScope)
	val bookingNumberModel = bookingNumberUiModelFactory.create(viewModelScope)
	/** Whether the screen is loading (the booking confirmation's loading state, kept by ManageBookingCallback). */
	val isLoading = androidx.databinding.ObservableBoolean(false)

	init {
		observe(
			ManageBookingObservable(this, arrayOf<Observable>(uiModel.stateCollector)),
			ManageBookingCallback(1, this),
		)
	}

	fun onOrderUpdated(order: Order) {
		val infoBlocks = order.infoBlocks
		val orderUid = order.orderUid

		// The first block with that exact name wins; with blocks named invoice, rebooking,
		// rebooking the first rebooking block is taken, and when none matches the loader receives
		// null.
		val rebookingInfo = infoBlocks.firstOrNull { it.name == "rebooking" }
		uiModel.expandableInfoState.apply {
			// orderUid is assigned before the loader coroutine is launched, so the block already
			// holds it when loading starts.
			this.orderUid = orderUid
			scope.launch {
				InfoBlockLoader(this@apply, rebookingInfo).invoke(this)
			}
		}

		uiModel.bookingConfirmationState.order = order

		val invoiceInfo = infoBlocks.firstOrNull { it.name == "invoice" }
		uiModel.invoiceInfoState.apply {
			this.orderUid = orderUid
			scope.launch {
				InfoBlockLoader(this@apply, invoiceInfo).invoke(this)
			}
		}

		uiModel.scope.launch {
			InitialLoader(uiModel).invoke()
		}

		val orderReference = orderReferenceOf(order)
		bookingNumberModel.apply {
			coroutineScope.launch {
				BookingNumberLoader(this@apply, orderReference).invoke()
			}
		}
	}
}
