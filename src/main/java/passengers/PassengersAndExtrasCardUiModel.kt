package passengers

import android.content.res.Resources
import app.consent.flow2.ConsentRunner
import app.orders.model.OrderAttachment
import app.orders.model.OrderTrip
import app.orders.model.OrderTripPassenger
import app.postbooking.ScreenType
import app.rebook.RebookingUrl
import seatmap.OpenSeatMap
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import theme.StringResolver

/**
 * The trip details' passengers and extras card: one row per passenger, the loaded state of the trip's
 * extras and the additional-luggage offer. TripDetailsViewModel fills it; [actionState] carries the
 * card's clicks.
 */
class PassengersAndExtrasCardUiModel(
    val passengerItemFactory: PassengerItemUiModelFactory,
    val additionalLuggageEligibility: AdditionalLuggageEligibility,
    val linkMapper: LuggageLinkMapper,
    val tracker: ConsentRunner,
    val dispatcher: CoroutineDispatcher,
) {
    lateinit var scope: CoroutineScope
    val isLoading = MutableStateFlow(false)
    val passengerItems = MutableStateFlow<List<PassengerItemUiModel>>(emptyList())
    val additionalLuggageVisible = MutableStateFlow(false)
    var postBookingAdditionalLuggageSource = ScreenType.TICKET_DETAILS_SCREEN
    var additionalLuggage: RebookingUrl? = null
    var additionalLuggageAdded = false
    val mutableUiState = MutableStateFlow<PassengersAndExtrasCardState?>(null)
    val uiState: StateFlow<PassengersAndExtrasCardState?> = mutableUiState
    val actionState = MutableSharedFlow<Any>(extraBufferCapacity = 1)
}

/** What the card shows once its trip is loaded. */
data class PassengersAndExtrasCardState(
    val orderNumber: String,
    val orderReference: String?,
    val rebookingUrl: String,
    val passengerCount: Int,
    val seats: List<String>,
    val openSeatMap: OpenSeatMap?,
)

/** One passenger row: the name, the product's note line and the passenger's type. */
class PassengerItemUiModel(
    val passenger: OrderTripPassenger,
    val trip: OrderTrip,
    val note: String?,
    val formatter: StringResolver,
    val resources: Resources,
) {
    val fullName: String get() = "${passenger.firstName} ${passenger.lastName}".trim()
}

/** Builds passenger rows with the dependencies its creator holds. */
class PassengerItemUiModelFactory(val creator: Creator) {
    class Creator(val dependencies: Dependencies)

    class Dependencies(val formatterProvider: Provider<StringResolver>, val resourcesProvider: Provider<Resources>)
}

/** Whether a trip may still get additional luggage: only trips that have not departed yet. */
class AdditionalLuggageEligibility {
    fun isEligible(trip: OrderTrip): Boolean = trip.departure.epochSecond > System.currentTimeMillis() / 1000
}

/** The luggage shop link as the rebooking URL the offer opens. */
class LuggageLinkMapper {
    fun map(link: OrderAttachment): RebookingUrl = RebookingUrl(link.href)
}
