/*
 * Turns one Ticket into the bindable display state of a ticket-list row, computing every field
 * once in init from the trip, its tag and its category. Formatting and theme lookups go through
 * the injected functional objects, and the rebooking-related state comes from invoking the
 * ScreenDestinationHolder. The three anonymous ObservableBoolean fields depend on hasStatus or
 * isPast, so bound views see them change whenever the source flag is set. They hold no state of
 * their own.
 */
package app.ticket

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.checkout5.CheckoutMapper
import app.checkout5.CheckoutUtils
import app.postbooking.PostBookingLuggageState
import app.postbooking.ScreenDestinationHolder
import app.postbooking.ScreenType
import app.resource.ids.StringResources
import app.rebook.RebookingUrl
import app.tickets.TicketItemType
import app.ticket2.ChangeStatus
import app.ticket2.Ticket
import app.ticket2.TripPhase
import app.ui.state.Registry
import theme.StringResolver
import theme.ThemeColorResolver
import theme.ThemeColorRole

class TicketListViewModel(
    val tripInfo: Ticket,
    val tripRepository: (String, String) -> Unit,
    val navigator: (String, String, String) -> Unit,
    val dispatcher: (String) -> Unit,
        analytics: (RebookingUrl) -> Unit,
        postBookingAdditionalLuggageListUiModelFactory: ScreenDestinationHolder,
    getFormattedTripDateTime: Registry,
    getFormattedDepartureTime: CheckoutMapper,
    getFormattedAccessibilityDate: Registry,
    getFormattedTripTimeRelativeToDeparture: CheckoutUtils,
    getStringFromResId: StringResolver,
        resolveThemeColor: ThemeColorResolver) : TicketListItem {
    override val type = TicketItemType.TICKET
    val isPast = ObservableBoolean()
    val isActive = ObservableBoolean(false)
    val dateText = ObservableField<String>()
    val timeText = ObservableField<String>()
    val relativeTimeText = ObservableField<String>()
    val departureText = ObservableField<String>()
    val originText = ObservableField<String>()
    val destinationText = ObservableField<String>()
    val hasStatus = ObservableBoolean()
    val statusText = ObservableField<String>()
    val statusVariant = ObservableInt()
    /**
     * Passing hasStatus as a dependency makes this observable notify its listeners when hasStatus
     * changes, while get() reads the source value on each call.
     */
    val showStatus = object : ObservableBoolean(hasStatus) {
        override fun get(): Boolean = hasStatus.get()
    }
    val showPastIndicator = object : ObservableBoolean(isPast) {
        override fun get(): Boolean = isPast.get()
    }
    /**
     * The inverse of isPast: actions show for ONGOING, UPCOMING_TODAY and every other category
     * except PAST.
     */
    val showActions = object : ObservableBoolean(isPast) {
        override fun get(): Boolean = !isPast.get()
    }
    val ticketList: PostBookingLuggageState

    init {
    // 0 means the ticket carries no status text
    val statusTextRes = when (tripInfo.tag) {
        ChangeStatus.CANCELLED -> StringResources.trip_details_rti_cancelled
        ChangeStatus.UPDATED -> StringResources.ticket_updated_tag_text
        ChangeStatus.NONE -> 0
        else -> StringResources.day_today
    }

        // This is the first attachment whose rel is exactly shop:rebooking, or null when none
        // matches. The factory receives it either way.
        val shoppingCart = tripInfo.attachments.find { it.rel == "shop:rebooking" }

        ticketList = postBookingAdditionalLuggageListUiModelFactory(
                tripInfo.orderTrip,
                shoppingCart,
                ScreenType.TICKET_LIST_SCREEN,
                analytics
    )

        // For NONE the status stays hidden, even though statusText below is still set from the id
        // 0.
        hasStatus.set(tripInfo.tag != ChangeStatus.NONE)
        statusText.set(getStringFromResId(statusTextRes))
        // Only CANCELLED gets the secondary variant. UPDATED and every other tag use PRIMARY.
        val colorRole = when (tripInfo.tag) {
            ChangeStatus.CANCELLED -> ThemeColorRole.SECONDARY_VARIANT
            else -> ThemeColorRole.PRIMARY
        }

        statusVariant.set(resolveThemeColor(colorRole))

        val category = tripInfo.category
        // For example, an UPCOMING_TODAY ticket gives isActive true and isPast false, so
        // showActions is true and showPastIndicator is false. Only PAST sets isPast.
        isActive.set(category == TripPhase.ONGOING || category == TripPhase.UPCOMING_TODAY)
        isPast.set(category == TripPhase.PAST)
        val trip = tripInfo.orderTrip
        // Three of the four time texts come from the departure time alone. departureText also
        // takes the arrival time.
        dateText.set(getFormattedTripDateTime(trip.departure))
        timeText.set(getFormattedAccessibilityDate(trip.departure))
        relativeTimeText.set(getFormattedDepartureTime(trip.departure))
        departureText.set(getFormattedTripTimeRelativeToDeparture(trip.departure, trip.arrival))
        originText.set(trip.departureStation.name)
        destinationText.set(trip.arrivalStation.name)
    }
}
