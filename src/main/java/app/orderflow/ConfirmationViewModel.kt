/*
 * Loads an order for the confirmation screen on ioDispatcher. It publishes the results through
 * observable fields: loading, free seats and the Schengen notice. One-shot navigation is posted as
 * ConsumableEvent values on actions. Each load stores its order id and PSP so that reloadTrigger,
 * flipped from the retry dialog, can load the same order again as a tracked load. Untracked loads
 * retry on their own on 503. continuousInterviewUiModel must be assigned before any load succeeds.
 */
package app.orderflow

import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import android.os.Bundle
import app.consent.flow2.ConsentRunner
import app.dialog.ActionDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.onPropertyChanged
import booking.SchengenCountries
import braze.BrazeConfigurationHolder
import app.event.ConsumableEvent
import app.featureflag.ApplySchengenRules
import interview.ContinuousInterviewUiModel
import interview.ContinuousInterviewUiModelFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.links2.HtmlLinkifier
import app.logging.Logger
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.order.notifications.FetchOrderUseCase
import ordermapping.toParcelable
import app.orders.model.TripError
import app.orders.model.TripOrderSuccess
import analytics3.ParcelableOrder
import remoteconfig.RemoteConfig2 as RemoteConfig
import app.resource.ids.PluralStringFormatter
import resources.R
import serialization.Serializer
import theme.StringResolver
import tracking.SearchResultState
import app.checkout.OrderTracker

class ConfirmationViewModel(
    val getStringFromResId: StringResolver,
    val getPluralFromResId: PluralStringFormatter,
    val continuousInterviewUiModelFactory: ContinuousInterviewUiModelFactory,
    private val getOrder: FetchOrderUseCase,
    private val flixAnalytics: ConsentRunner,
    val isBrazeEnabled: BrazeConfigurationHolder,
    val serializer: Serializer,
    val handleWebOrderSuccess: OrderTracker,
    val handleOrderSuccess: OrderSuccessHandler,
    private val shouldApplySchengenRules: SchengenCountries,
    private val safeUrlSpanParser: HtmlLinkifier,
    private val getRemoteConfig: RemoteConfig,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Null until a load succeeds; then it holds the parcelable mapping of the fetched order.
     */
    var orderInfo: ParcelableOrder? = null
    /** The contact the order was placed with, as the screen's arguments give it. */
    var email: String? = null
    var phone: String? = null
    var lastOrderId: String? = null
        private set
    var lastPsp: String? = null
        set
    /**
     * Read by the success branch of loadOrderInfo, so reading it unassigned there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var continuousInterviewUiModel: ContinuousInterviewUiModel

    /**
     * Counts only loads made with isRetryingAllowed true, and is sent with each tracked result.
     */
    private var refreshCount = 0
    /**
     * Shared by every load and never reset, so at most three automatic 503 retries happen over the
     * view model's life.
     */
    private var remainingRetries = 3

    val ticketTitleState = ObservableField<String>()
    val loadingTitleState = ObservableField<String>()

    val hasFreeSeats = ObservableField<Boolean>()
    val freeSeatTitle = ObservableField<String>()

    /**
     * If data loading is in progress.
     */
    val isLoading = ObservableBoolean(false)
    val isInitialLoading = ObservableBoolean(true)

    /**
     * ObservableBoolean notifies only when its value changes, so callers flip it rather than set
     * true. Before any load, lastOrderId and lastPsp are null and a flip does nothing.
     */
    val reloadTrigger = ObservableBoolean(false).also { trigger ->
        trigger.onPropertyChanged {
            val orderId = lastOrderId ?: return@onPropertyChanged
            val psp = lastPsp ?: return@onPropertyChanged
            loadOrderInfo(orderId, psp, true)
        }
    }

    val shouldShowSchengenNotice = ObservableBoolean(false)
    val schengenDisclaimer = ObservableField<CharSequence>()

    val actions = MutableLiveData<ConsumableEvent<OrderFlowAction>>()

    /**
     * The same LiveData instance as actions, not a copy.
     */
    val publicActions = actions

    fun loadOrderInfo(orderId: String, psp: String, isRetryingAllowed: Boolean) {
        // Kept so that reloadTrigger loads the same order again.
        lastOrderId = orderId
        lastPsp = psp
        isLoading.set(true)

        // A tracked load sends a SearchResultState and is never retried automatically. An
        // untracked load is the reverse.
        var shouldTrack = false
        if (isRetryingAllowed) {
            shouldTrack = true
            refreshCount++
        }

        // The coroutine runs off the main thread, so actions are sent with postValue rather than
        // assigning value.
        viewModelScope.launch(ioDispatcher) {
            when (val orderSuccessOrError = getOrder.fetchOrder(orderId, psp, false, true)) {
                is TripOrderSuccess -> {
                    val order = orderSuccessOrError.order
                    // A hidden interview card leads to an in-app review request instead.
                    if (!this@ConfirmationViewModel.continuousInterviewUiModel.config.isCardVisible) {
                        actions.postValue(ConsumableEvent(OrderFlowAction.InAppReview))
                    }

                    val parcelableOrder = order.toParcelable()
                    orderInfo = parcelableOrder
                    val confirmationAttachment = parcelableOrder.attachments.firstOrNull { attachment ->
                        attachment.rel == "booking:confirmation"
                    }
                    // A missing or blank confirmation link is only logged; the screen still shows
                    // the order.
                    if (confirmationAttachment == null || confirmationAttachment.href.isBlank()) {
                        Logger.error(
                            RuntimeException("PDF attachment is not available in get order info response on confirmation screen"),
                        )
                    }
                    isLoading.set(false)

                    // calculate free seat
                    val freeSeatCount = order.trips.sumOf { trip ->
                        trip.seatsRelations.sumOf { seatsRelation -> seatsRelation.seats.count { it.isLuckilyAssigned } }
                    }
                    // Lucky seats are summed over all trips. For example, trips with 1 and 2 such
                    // seats give 3, and the plural title is formatted for 3.
                    if (freeSeatCount > 0) {
                        hasFreeSeats.set(true)
                        freeSeatTitle.set(
                            getPluralFromResId.format(R.plurals.success_screen_free_seat_title, freeSeatCount),
                        )
                    } else {
                        hasFreeSeats.set(false)
                    }

                    // Set Schengen Disclaimer
                    if (getRemoteConfig.isEnabled(ApplySchengenRules.APPLY_SCHENGEN_RULES)) {
                        // A trip counts only if both stations have a country code and the Schengen
                        // check returns true for that pair.
                        val isSchengenNoticeNeeded = order.trips.any { trip ->
                            val departureCountryCode = trip.departureStation.country?.code
                            val arrivalCountryCode = trip.arrivalStation.country?.code

                            departureCountryCode != null && arrivalCountryCode != null &&
                                shouldApplySchengenRules(departureCountryCode, arrivalCountryCode)
                        }
                        shouldShowSchengenNotice.set(isSchengenNoticeNeeded)
                        val confirmationSchengenDisclaimer = getStringFromResId(R.string.confirmation_schengen_disclaimer)
                        // The disclaimer text is set whenever the flag is on, even if no trip
                        // needs the notice.
                        schengenDisclaimer.set(safeUrlSpanParser.linkify(confirmationSchengenDisclaimer, true))
                    } else {
                        // With the flag off, only the notice is hidden; any earlier disclaimer
                        // text stays in place.
                        shouldShowSchengenNotice.set(false)
                    }

                    if (shouldTrack) {
                        // The second argument is 2 here and 1 on error.
                        flixAnalytics.track(SearchResultState(refreshCount, 2))
                    }
                }

                is TripError -> {
                    if (shouldTrack) {
                        flixAnalytics.track(SearchResultState(refreshCount, 1))
                    }

                    // Example: an untracked load gets 503 with three retries left. The count drops
                    // to 2 and the method calls itself untracked, and so on. After the third retry
                    // fails, the else branch shows the error. A tracked load or a non-503 code
                    // goes straight to the error.
                    if (!shouldTrack && orderSuccessOrError.code == 503 && remainingRetries > 0) {
                        remainingRetries--
                        // report error
                        Logger.error(
                            RuntimeException("Auto-retrying get order info on confirmation screen. Remaining retry count: ${remainingRetries}"),
                        )

                        // try for one more time
                        loadOrderInfo(orderId, psp, false)
                    } else {
                        isLoading.set(false)
                        actions.postValue(ConsumableEvent(OrderFlowAction.LoadingError))
                    }
                }
            }
        }
    }

    /** Closing the confirmation leads to the booked tickets; the checkout can't be returned to. */
    fun onCloseClick() {
        // Assigning value needs the main thread, which click handlers run on.
        actions.value = ConsumableEvent(OrderFlowAction.OpenMyTickets)
    }

    /** The loading error dialog's retry button loads the order again. */
    fun onRetryDialogResult(result: Bundle) {
        @Suppress("DEPRECATION")
        if (result.getSerializable(ActionDialog.RESULT) == ActionDialog.Result.PRIMARY_BUTTON_SELECTED) {
            // Flipping the trigger always changes its value, so its listener reloads the last
            // order.
            reloadTrigger.set(!reloadTrigger.get())
        }
    }

    fun onScreenResumed() {
        // Sent on every resume, not only the first.
        flixAnalytics.track(TypedTrackingEvent(ScreenName.FINISH_BOOKING_SCREEN))
    }

    /** The interview card's participate button opens the interview. */
    fun onParticipateClick(interviewUrl: String) {
        actions.value = ConsumableEvent(OpenInterviewParticipate(interviewUrl))
    }
}
