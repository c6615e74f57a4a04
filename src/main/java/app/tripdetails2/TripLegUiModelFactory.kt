package app.tripdetails2

import analytics3.SeatMapEntity
import app.consent.flow2.ConsentRunner
import app.links.ShortLinkResolver
import app.managebooking.SeatInfoUiModelFactory
import app.operator.OperatorTextBuilder
import app.prefs.StationHandoutSurveyFlags
import checkout.CheckoutComponentAdapter
import javax.inject.Provider
import theme.StringResolver
import ticket.display.PlatformNumberFormatter

/**
 * Builds the ticket details' leg rows (TicketTripLegViewModel): the leg and its flags come from the
 * caller, the rest from the injected providers, read anew for every row.
 */
class TripLegUiModelFactory(
    val tripLegStationUiModelFactory: Provider<TripLegStationUiModelFactory>,
    val seatInfoUiModelFactory: Provider<SeatInfoUiModelFactory>,
    val tripLegLineUiModelFactory: Provider<TripLegLineUiModelFactory>,
    val formatOperatedByLabel: Provider<OperatorTextBuilder>,
    val analytics: Provider<ConsentRunner>,
    val getStringFromResId: Provider<StringResolver>,
    val applyStrikethrough: Provider<CheckoutComponentAdapter>,
    val getPlatformNumber: Provider<PlatformNumberFormatter>,
    val extractUrlsFromText: Provider<ShortLinkResolver>,
    val isStationHandoutSurveyVisible: Provider<TripLegChecker>,
    val stationHandoutSurveyVisitedPreference: Provider<StationHandoutSurveyFlags>,
) {
    /**
     * One leg row. The arrival station is shown for the last segment only; station navigation,
     * brand chip and seat map taps go to the given callbacks.
     */
    fun openFinishPayment(
        uiModel: TripLeg,
        orderUrl: String,
        orderReference: String,
        isLastSegment: Boolean,
        isTicketsEnabled: Boolean,
        isOperatorsEnabled: Boolean,
        onStationNavigationClicked: (String) -> Unit,
        onBrandChipClick: (String) -> Unit,
        openSeatMap: (SeatMapEntity) -> Unit,
    ): TicketTripLegViewModel = TicketTripLegViewModel(
        uiModel,
        orderUrl,
        orderReference,
        isLastSegment,
        isTicketsEnabled,
        isOperatorsEnabled,
        tripLegStationUiModelFactory.get(),
        seatInfoUiModelFactory.get(),
        tripLegLineUiModelFactory.get(),
        formatOperatedByLabel.get(),
        analytics.get(),
        getStringFromResId.get(),
        applyStrikethrough.get(),
        getPlatformNumber.get(),
        extractUrlsFromText.get(),
        onBrandChipClick,
        onStationNavigationClicked,
        openSeatMap,
        isStationHandoutSurveyVisible.get(),
        stationHandoutSurveyVisitedPreference.get(),
    )
}
