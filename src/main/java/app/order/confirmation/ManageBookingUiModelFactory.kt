package app.order.confirmation

import kotlinx.coroutines.CoroutineScope

/** Creates the manage-booking screen's state: its info blocks and order confirmation. */
class ManageBookingUiModelFactory(
    private val expandableInfoBlockUiModelFactory: ExpandableInfoBlockUiModelFactory,
    private val bookingConfirmationUiModelFactory: BookingConfirmationUiModelFactory,
) {
    fun create(scope: CoroutineScope): ManageBookingState =
        ManageBookingState(scope, expandableInfoBlockUiModelFactory, bookingConfirmationUiModelFactory)
}
