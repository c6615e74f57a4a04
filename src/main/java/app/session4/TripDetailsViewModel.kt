/*
 * Holds the trip details screen state as mutable flows, each exposed through a read-only
 * StateFlow. The seat list and passenger data start empty, loading starts false and luggage
 * visibility starts true. Package extension functions write the internal members _seatInfo,
 * _luggageVisibleState and pendingActions directly.
 */
package app.session4

import analytics.LuggageAnalyticsEvents
import app.consent.flow2.ConsentRunner
import app.featureflag.HideLuggageCtaInTicketDetails
import app.order.notifications.TripActiveChecker
import app.postbooking.PostBookingLuggageUrlProvider
import app.postbooking.ScreenType
import app.rebook.RebookingUrl
import remoteconfig.RemoteConfig2 as GetRemoteConfig
import app.services.MultiRoleHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class TripDetailsViewModel constructor(
    internal val getTripSeatInfoUiModels: SeatInfoUiModelMapper,
    private val getTripPassengerDataUiModel: PassengerSection,
    private val shouldShowPostBookingAdditionalLuggage: TripActiveChecker,
    private val getPostBookingAdditionalLuggageUrl: PostBookingLuggageUrlProvider,
    internal val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    getRemoteConfig: GetRemoteConfig,
    private val flixAnalytics: ConsentRunner,
) {

    /**
     * Must be assigned before goToPostBookingAdditionalLuggageContinuation runs, or reading it
     * throws.
     */
    internal lateinit var postBookingAdditionalLuggageUrl: RebookingUrl
    private var postBookingLuggageRepository: ScreenType? = null
    private var luggageAnalyticsEvents: LuggageAnalyticsEvents? = null
    internal val _seatInfo = MutableStateFlow(emptyList<TripSeatInfoUiModel>())
    val seatInfo: StateFlow<List<TripSeatInfoUiModel>> = _seatInfo.asStateFlow()
    private val _passengerData = MutableStateFlow(emptyList<PassengerTicketDetails>())
    val passengerData: StateFlow<List<PassengerTicketDetails>> = _passengerData.asStateFlow()
    /**
     * One-off actions such as GoToPostBookingAdditionalLuggage are emitted here. It is typed Any,
     * so any action object is accepted.
     */
    internal val pendingActions = MultiRoleHolder<Any>(20)
    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()
    /**
     * Read once at construction from remote config, so the value stays fixed for the view model's
     * lifetime.
     */
    val isLuggageEnabled = getRemoteConfig.isEnabled(HideLuggageCtaInTicketDetails.HIDE_LUGGAGE_CTA_IN_TICKET_DETAILS)
    /**
     * Starts true and is set to false by loadTripSeatInfoContinuation once seat info is loaded.
     */
    internal val _luggageVisibleState = MutableStateFlow(true)
    val luggageVisibleFlow: StateFlow<Boolean> = _luggageVisibleState.asStateFlow()

}
