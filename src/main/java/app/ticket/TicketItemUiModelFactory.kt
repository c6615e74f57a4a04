/*
 * Turns one ticket and its row callbacks into a TicketListViewModel, adding the formatters and
 * resolvers the factory was built with. Every call to create passes the same stored instances and
 * returns a new model.
 */
package app.ticket

import app.checkout5.CheckoutMapper
import app.checkout5.CheckoutUtils
import app.postbooking.ScreenDestinationHolder
import app.rebook.RebookingUrl
import app.ticket2.Ticket
import app.ui.state.Registry
import theme.StringResolver
import theme.ThemeColorResolver

/**
 * Builds the ticket list's item models (TicketListViewModel); the formatters are shared, the
 * row's callbacks come from the trip list.
 */
class TicketItemUiModelFactory(
    private val postBookingAdditionalLuggageListUiModelFactory: ScreenDestinationHolder,
    private val getFormattedTripDateTime: Registry,
    private val getFormattedDepartureTime: CheckoutMapper,
    private val getFormattedAccessibilityDate: Registry,
    private val getFormattedTripTimeRelativeToDeparture: CheckoutUtils,
    private val getStringFromResId: StringResolver,
    private val resolveThemeColor: ThemeColorResolver,
) {
    /**
     * Arguments are positional: the ticket, then the four callbacks, then the stored dependencies.
     * The two Registry values share a type, so swapping them still compiles but mixes up their
     * formatting.
     */
    fun create(
        ticket: Ticket,
        onGoToOrderDetails: (String, String) -> Unit,
        onShowDeleteConfirmation: (String, String, String) -> Unit,
        onManageTicket: (String) -> Unit,
        onGoToAddMoreLuggage: (RebookingUrl) -> Unit,
    ): TicketListViewModel = TicketListViewModel(
        ticket,
        onGoToOrderDetails,
        onShowDeleteConfirmation,
        onManageTicket,
        onGoToAddMoreLuggage,
        postBookingAdditionalLuggageListUiModelFactory,
        getFormattedTripDateTime,
        getFormattedDepartureTime,
        getFormattedAccessibilityDate,
        getFormattedTripTimeRelativeToDeparture,
        getStringFromResId,
        resolveThemeColor,
    )
}
