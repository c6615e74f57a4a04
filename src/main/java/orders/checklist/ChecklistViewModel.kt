/*
 * Builds and serves the trip checklist screen for one order trip. The caller must set
 * coroutineScope, orderTrip and order before loading or handling any tap, because all three are
 * lateinit. Loading derives flags from the passengers and info blocks and asks GetChecklistItems
 * for the items. It then wraps each item in a ChecklistItemViewModel whose call-to-action callback
 * points back here, and publishes the list on refreshSignal. A tap maps the item type to a
 * ChecklistAction or null and hands it to emitAction, which launches on coroutineScope.
 */
package orders.checklist

import analytics3.ParcelableOrder
import analytics3.ParcelableOrderTrip
import app.enums.ValueEnum
import app.resource.ids.StringResources
import app.services.MultiRoleHolder
import app.tracking.TrackingHelper
import app.trip.checklist.ClockHolder
import app.trip.checklist.TripChecklistStoreHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import theme.StringResolver

class ChecklistViewModel(
    private val getChecklistItems: GetChecklistItems,
    private val uiModelFactory: ChecklistSettings,
    private val getNonEuropeanCountries: TrackingHelper,
    val shouldShowTripChecklist: ClockHolder,
    private val deleteTripChecklist: TripChecklistStoreHolder,
    val getLuggagePolicyUrl: StringResourceProvider,
    val getStringFromResId: StringResolver,
    val ioDispatcher: CoroutineDispatcher
) {
    lateinit var coroutineScope: CoroutineScope
    lateinit var orderTrip: ParcelableOrderTrip
    lateinit var order: ParcelableOrder

    internal val actions = MultiRoleHolder<ChecklistAction>(20)
    /**
     * Starts as an empty list, so collectors receive an empty list before the first load
     * completes.
     */
    private val refreshSignal = MutableStateFlow<List<ChecklistItemViewModel>>(emptyList())
    val refreshSignalFlow = refreshSignal.asStateFlow()
    val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()
    /** True once a day has passed since the trip's departure. */
    val tripCompleted = MutableStateFlow(false)

    var wasLoaded = false
    /**
     * needsIdCard and needsPassport are set by the caller before loading. In buildChecklist,
     * needsIdCard gates the ID item and needsPassport hides the child item.
     */
    var needsIdCard = false
    var needsPassport = false

    suspend fun deleteChecklist() {
        deleteTripChecklist.tripChecklistStore.deleteChecklist(order.orderNumber, orderTrip.tripUid)
    }

    suspend fun loadChecklistItems() {
        // The passenger type must equal "children" exactly; one such passenger adds the child item
        // unless needsPassport is true.
        val isTravellingWithChild = orderTrip.passengers.any { it.type == "children" }
        val luggageWithCard = order.infoBlocks.any { it.name == "suitcase" }
        // A null productType counts as not nec; one passenger whose product contains "nec" is
        // enough.
        val isNec = orderTrip.passengers.any {
            it.productType?.contains("nec") == true
        }

        val checklist = getChecklistItems.buildChecklist(
            orderNumber = order.orderNumber,
            tripUid = orderTrip.tripUid,
            isTravellingWithChild = isTravellingWithChild,
            hasLuggageWithCard = luggageWithCard,
            needsIdCard = needsIdCard,
            needsPassport = needsPassport,
            isNec = isNec
        )

        // Every item view model shares this screen's coroutineScope, so their pending saves are
        // cancelled along with it.
        val items = checklist.map {
            uiModelFactory.buildChecklistItemViewModel(
                tripChecklistItem = it,
                coroutineScope = coroutineScope,
                onCtaClick = ::onChecklistItemCtaClick
            )
        }

        // StateFlow conflates equal values, so emitting a list equal to the current one does not
        // reach collectors again.
        refreshSignal.emit(items)
    }

    private fun onChecklistItemCtaClick(type: ValueEnum) {
        // PERSONAL_ID, ARRIVE_PRIOR_TO_DEPARTURE and NEC_CARD have no destination, so a null
        // action is emitted for them.
        val actionSuccess = when (type) {
            ValueEnum.PERSONAL_ID -> null
            // Picks the first country whose isEU is false. If every country is in the EU or the
            // list is empty, the action is null. The arrival time is converted to epoch
            // milliseconds through the object that getInstance returns.
            ValueEnum.TRAVEL_REQUIREMENTS -> getNonEuropeanCountries.getCountries().firstOrNull { !it.isEU }?.let { country ->
                ChecklistAction.GoToTravelRequirements(
                    orderNumber = order.orderNumber,
                    originCountryCode = order.countryCode,
                    originCountryName = order.countryName,
                    destinationCountryCode = country.isoCode,
                    destinationCountryName = country.name,
                    arrivalTime = shouldShowTripChecklist.getInstance(orderTrip.arrival).timeInMillis
                )
            }
            ValueEnum.TRAVEL_WITH_CHILD -> GoToTravelWithChildPolicy(getStringFromResId(StringResources.braberio_checklist_policy_url))
            ValueEnum.ARRIVE_PRIOR_TO_DEPARTURE -> null
            ValueEnum.LUGGAGE -> GoToLuggageInfo(getStringFromResId(StringResources.braberio_luggage_policy_url))
            ValueEnum.NEC_CARD -> null
        }

        emitAction(actionSuccess)
    }

    /**
     * Launching lets the tap handler return at once; null actions are passed along as well.
     */
    private fun emitAction(action: ChecklistAction?) {
        coroutineScope.launch(block = EmitActionContinuation(action, this, null))
    }
}
