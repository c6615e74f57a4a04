/*
 * Holds the luggage screen's state: a row list filled by the fragment, visibility and updating
 * flags, and a LiveData of one-shot luggage events. The rows feed two paths: updateTotalPrice sums
 * counts and prices into the confirmation handler, and requestAncillaryOffers maps each row's
 * counts into offer params and runs the request on ioDispatcher. Row callbacks reach it through
 * updateConfirmationView and updateLuggageCount.
 */
package app.luggage

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ancillary.AncillaryOfferParamMapper
import app.ancillary.AncillaryOfferRepository
import app.cart.CartEventTracker
import app.checkout5.CheckoutMapper
import app.pricing.ActionHandler
import app.consent.ConsentHolder
import app.consent.DualStore
import app.consent.flow2.ConsentRunner
import app.delegate.TripUtils
import app.di7.CurrencyStoreHolder
import app.event.ConsumableEvent
import de.braberio.network.entity.ancillaryoffer.AncillaryOfferParam
import de.braberio.network.entity.ancillaryoffer.AncillaryOfferRequestParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.math.BigDecimal

class EditLuggageViewModel(
    val cartStore: ConsentHolder,
    val flixAnalytics: ConsentRunner,
    val buildExtraSelectedLuggageParams: AncillaryOfferParamMapper,
    val updateAncillaryOffer: AncillaryOfferRepository,
    val reservationStore: DualStore,
    val cartItemActionTracker: CartEventTracker,
    val tripLuggageUiModelFactory: TripLuggageUiModelFactory,
    val getUserCurrency: CurrencyStoreHolder,
    val productEntityBuilder: CheckoutMapper,
    val confirmationUiModel: ActionHandler,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    val mutableUiState = MutableLiveData<ConsumableEvent<LuggageEvent>>()
    /**
     * Same object as mutableUiState under a second name, so writers and observers share one
     * LiveData.
     */
    val uiState: MutableLiveData<ConsumableEvent<LuggageEvent>> = mutableUiState

    val isContentVisible = ObservableBoolean(false)
    val isUpdating = ObservableBoolean(false)
    /**
     * Row order follows the trips in the offer metadata and sets the order of request params and
     * tracking events.
     */
    val tripLuggage = ArrayList<LuggageUiModel>()

    fun requestAncillaryOffers() {
        // Raised before the params are built; lowered inside the coroutine only after the request
        // call returns.
        isUpdating.set(true)
        val extraSelectedLuggage = ArrayList<AncillaryOfferParam>()
        // Params are appended per trip, hand luggage before bulky; with no cart, the mapper gets
        // null items.
        tripLuggage.forEach { tripLuggageUiModel ->
            val handLuggageOutboundItems = cartStore.current?.let {
                TripUtils.getOutboundItems(it.ancillaryOfferData, tripLuggageUiModel.tripId)
            }
            val extraSelectedHandLuggage = buildExtraSelectedLuggageParams(
                tripLuggageUiModel.handLuggageCount,
                handLuggageOutboundItems,
            )

            val handLuggageReturnItems = cartStore.current?.let {
                TripUtils.getReturnItems(it.ancillaryOfferData, tripLuggageUiModel.tripId)
            }
            val extraSelectedBulkyLuggage = buildExtraSelectedLuggageParams(
                tripLuggageUiModel.bulkyLuggageCount,
                handLuggageReturnItems,
            )

            extraSelectedLuggage.addAll(extraSelectedHandLuggage)
            extraSelectedLuggage.addAll(extraSelectedBulkyLuggage)
        }
        val ancillaryOfferRequestParams = AncillaryOfferRequestParams(extraSelectedLuggage)
        // Runs on ioDispatcher, so isUpdating is also cleared from that thread.
        viewModelScope.launch(ioDispatcher) {
            AncillaryOfferCoroutine(this@EditLuggageViewModel, ancillaryOfferRequestParams, null).invoke(this, null)
            isUpdating.set(false)
        }
    }

    fun updateTotalPrice() {
        // E.g. rows with (hand 1, bulky 2) and (0, 1) give 4; an empty list gives count 0 and
        // price 0.
        val totalLuggageCount = tripLuggage.sumOf { it.handLuggageCount + it.bulkyLuggageCount }
        val totalPrice = tripLuggage.fold(BigDecimal.valueOf(0)) { acc, tripLuggageUiModel ->
            // Price of the selected hand luggage plus the selected hold luggage of this trip
            val luggagePrice = (cartStore.current)?.let {
                TripUtils.sumPrefixAmounts(
                    tripLuggageUiModel.handLuggageCount,
                    TripUtils.getOutboundItems(it.ancillaryOfferData, tripLuggageUiModel.tripId),
                ).add(
                    TripUtils.sumPrefixAmounts(
                        tripLuggageUiModel.bulkyLuggageCount,
                        TripUtils.getReturnItems(it.ancillaryOfferData, tripLuggageUiModel.tripId),
                    ),
                )
            } ?: BigDecimal.ZERO

            // Each trip's price adds to the running sum, which starts at 0; a missing cart adds 0.
            acc.add(luggagePrice)
        }
        confirmationUiModel.updateTotalPrice(
            totalLuggageCount,
            totalPrice,
        )
    }

    fun updateConfirmationView() {
        // Bound as a row callback in the fragment, so any row change recomputes the whole total.
        updateTotalPrice()
    }

    fun updateLuggageCount(luggageCount: String) {
        // LiveData keeps only the latest value, so an earlier event not yet delivered is replaced;
        // setting value needs the main thread.
        mutableUiState.value = ConsumableEvent(UpdateLuggageCount(luggageCount))
    }
}
