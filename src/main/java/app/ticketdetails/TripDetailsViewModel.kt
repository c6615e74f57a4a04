package app.ticketdetails

import app.consent.flow2.ConsentRunner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.postbooking.ScreenType as EntrySource
import orders.checklist.ChecklistLoadJob
import orders.checklist.ChecklistObserveJob
import orders.checklist.ChecklistViewModel as TripChecklistUiModel
import app.tracking.TrackingHelper.Companion.getSupportedCountries as restrictedCountryCodes
import dateutils.toDateTime as toModelDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.events2.MultiTypeHolder as AdditionalLuggageEvent
import moreinfo.MoreInfoUiModel
import ordermapping.toParcelable as toChecklistOrder
import orderlinks.findLink
import app.orders.model.Order
import app.orders.model.OrderTrip
import ticketdetails.OrderUpdater as OrderTripInfoStore
import passengers.LoadPassengersAndExtras
import passengers.PassengerItemUiModel
import passengers.PassengersAndExtrasCardUiModel
import seatmap.OpenSeatMap
import org.threeten.bp.ZonedDateTime as DateTime
import app.time.toZonedDateTime as toDateTime
import app.util.SdkUtils

class TripDetailsViewModel(
    val passengersAndExtrasCardUiModel: PassengersAndExtrasCardUiModel,
    val tripChecklistUiModel: TripChecklistUiModel,
    val moreInfoUiModel: MoreInfoUiModel,
    val analytics: ConsentRunner,
    val orderTripInfoStore: OrderTripInfoStore,
    val openSeatMap: OpenSeatMap,
    val mainDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    var isLoaded: Boolean = false

    /** The order and trip loaded last; a refresh loads them again. */
    private var loadedTrip: Pair<Order, OrderTrip>? = null

    /** Loads the last loaded order and trip again, as a refresh; does nothing before the first load. */
    fun load() {
        loadedTrip?.let { (order, trip) -> load(order, trip, true) }
    }

    val passengersAndExtrasState = passengersAndExtrasCardUiModel.uiState

    /** Feeds the loaded order and trip into the passengers card, the more-info list and the checklist. */
    fun load(order: Order, trip: OrderTrip, refresh: Boolean) {
        loadedTrip = order to trip
        val scope = viewModelScope
        // An order without a "shop:rebooking" link gives the card an empty rebooking URL.
        val rebookingLink = order.findLink("shop:rebooking")
        val orderReference = order.orderReference
        val shopLink = order.findLink("shop:rebooking")
        val source = EntrySource.TICKET_DETAILS_SCREEN
        val cardUiModel = passengersAndExtrasCardUiModel
        val rebookingUrl = rebookingLink?.href.orEmpty()
        val orderNumber = order.orderNumber
        val seatMap = openSeatMap
        // The loading flag and scope are set before the job is launched, so both are in place when
        // it starts.
        cardUiModel.isLoading.value = true
        cardUiModel.scope = scope
        scope.launch(
            cardUiModel.dispatcher,
            block = LoadPassengersAndExtras(cardUiModel, rebookingUrl, orderReference, trip, refresh, orderNumber, seatMap)
        )

        // One note line per passenger, in passenger order.
        val itemFactory = cardUiModel.passengerItemFactory
        // Passengers beyond the last note line get a null note. For example, "a\nb" with
        // three passengers gives the third a null note. Null notes give every
        // passenger a null note.
        val notes = trip.productsDescription?.split("\n")
        val items = trip.passengers.mapIndexed { index, passenger ->
            val note = notes?.getOrNull(index)
            val dependencies = itemFactory.creator.dependencies
            val formatter = dependencies.formatterProvider.get()
            val resources = dependencies.resourcesProvider.get()
            PassengerItemUiModel(passenger, trip, note, formatter, resources)
        }
        cardUiModel.passengerItems.value = items

        val additionalLuggageVisible = cardUiModel.additionalLuggageVisible
        // shopLink is the same link read above; without it the offer stays hidden.
        if (shopLink != null && cardUiModel.additionalLuggageEligibility.isEligible(trip)) {
            cardUiModel.postBookingAdditionalLuggageSource = source
            cardUiModel.additionalLuggage = cardUiModel.linkMapper.map(shopLink)
            // The offer stays hidden once luggage has already been added.
            additionalLuggageVisible.value = !cardUiModel.additionalLuggageAdded
            // Tracked on every load of an eligible trip, refreshes included.
            cardUiModel.tracker.track(AdditionalLuggageEvent(cardUiModel.postBookingAdditionalLuggageSource, 5))
        } else {
            additionalLuggageVisible.value = false
        }

        val moreInfo = moreInfoUiModel
        // These info types are left out of the more-info list.
        moreInfo.items.value = order.infoBlocks.filter {
            it.name != "rebooking" &&
                it.name != "invoice" &&
                it.name != "hygiene-guidelines" &&
                it.name != "suitcase" &&
                it.name != "time"
        }
        moreInfo.sectionState.setVisible(true)

        val checklistScope = viewModelScope
        val checklistOrder = order.toChecklistOrder()
        val checklistTrip = SdkUtils.toParcelableOrderTrip(trip)
        val checklist = tripChecklistUiModel
        // Setup runs once per checklist. Later loads, refreshes included, do not replace its
        // order, trip or border flags.
        if (!checklist.wasLoaded) {
            checklist.wasLoaded = true
            checklist.coroutineScope = checklistScope
            checklist.order = checklistOrder
            checklist.orderTrip = checklistTrip
            val departure = checklistTrip.departureStation
            val arrival = checklistTrip.arrivalStation
            // Two missing country codes compare equal, so they count as the same country.
            val sameCountry = departure.country?.code == arrival.country?.code
            val departureCountry = departure.country
            // A trip crosses a border when its ends lie in different countries or any stop leaves the departure country.
            checklist.needsIdCard = if (sameCountry) {
                checklistTrip.transfers.any { it.station.country?.code != departureCountry?.code }
            } else {
                true
            }
            checklist.needsPassport =
                restrictedCountryCodes().contains(departureCountry?.code) ||
                    restrictedCountryCodes().contains(arrival.country?.code)
            val dispatcher = checklist.ioDispatcher
            checklist.coroutineScope.launch(dispatcher, block = ChecklistObserveJob(checklist))

            // The checklist is done once a day has passed since departure.
            val departureTime = checklistTrip.departure.toModelDateTime().toDateTime()
            val clockProvider = checklist.shouldShowTripChecklist
            // isAfter is strict. With a departure at 10:00, the trip counts as over only after
            // 10:00 the next day.
            val tripOver = DateTime.now(clockProvider.clock).isAfter(departureTime.plusDays(1L))
            if (tripOver) {
                checklist.tripCompleted.value = true
            } else {
                checklist.tripCompleted.value = false
                // Checklist data is loaded only for trips that are not yet over.
                checklistScope.launch(dispatcher, block = ChecklistLoadJob(checklist, checklistOrder, checklistTrip))
            }
        }
    }
}
