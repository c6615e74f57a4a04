/*
 * Builds the display state for one trip leg from a TripLeg. It delegates station, seat and
 * operator sections to their factories and OperatorInfo. It derives the platform texts, change
 * flags, transfer icon and labels from the leg's own fields. Property initializers run top to
 * bottom before init, which fires one analytics event when the leg has a warning. Every
 * construction fires it again.
 */
package app.tripdetails2

import analytics3.SeatMapEntity
import app.analytics.TrackingEvent
import app.navigation.SourceScreen as ScreenType
import app.consent.flow2.ConsentRunner
import app.helpers.SharedHelpers
import app.links.ShortLinkResolver
import app.managebooking.SeatInfoUiModelFactory
import app.managebooking.SeatMapDefaults
import app.managebooking.SeatMapPresenter
import app.operator.OperatorTextBuilder
import app.prefs.StationHandoutSurveyFlags
import app.resource.ids.DrawableResourceIds
import checkout.CheckoutComponentAdapter
import theme.StringResolver
import ticket.display.PlatformNumberFormatter
import transport.type.TransportTypeParser

class TicketTripLegViewModel(
    ticketDetails: TripLeg,
    orderRebookingUrl: String,
    val orderReference: String,
    showArrivalStation: Boolean,
    showTicketBrand: Boolean,
    showOperatorLabel: Boolean,
    tripLegStationUiModelFactory: TripLegStationUiModelFactory,
    seatInfoUiModelFactory: SeatInfoUiModelFactory,
    tripLegLineUiModelFactory: TripLegLineUiModelFactory,
    formatOperatedByLabel: OperatorTextBuilder,
    val analytics: ConsentRunner,
    getStringFromResId: StringResolver,
    applyStrikethrough: CheckoutComponentAdapter,
    getPlatformNumber: PlatformNumberFormatter,
    val extractUrlsFromText: ShortLinkResolver,
    onClickAction: (String) -> Unit,
    val formatTimeLabel: (String) -> Unit,
    openSeatMap: (SeatMapEntity) -> Unit,
    val isStationHandoutSurveyVisible: TripLegChecker,
    val stationHandoutSurveyVisitedPreference: StationHandoutSurveyFlags
) : TicketDetailsItem() {

    val ticketDetails = ticketDetails

    /**
     * The departure station always passes showArrivalStation = true. The arrival station uses the
     * caller's flag.
     */
    val departureStationUi: TicketDetailsUiState =
        tripLegStationUiModelFactory.createStationUi(ticketDetails.departureStation, showArrivalStation = true, isDepartureStation = true, orderReference = orderReference)

    val arrivalStationUi: TicketDetailsUiState =
        tripLegStationUiModelFactory.createStationUi(ticketDetails.arrivalStation, showArrivalStation, isDepartureStation = false, orderReference = orderReference)

    val seatInfoUi: SeatMapPresenter =
        seatInfoUiModelFactory.createSeatInfoUi(ticketDetails.line?.brand, ticketDetails.seatInfo, orderRebookingUrl, orderReference, SeatMapDefaults.NONE, openSeatMap)

    /**
     * The two roles of multiRole are read through get() and passed as the string resolver and the
     * feature-flag checker.
     */
    val operatorInfo = run {
        val operatorDependencies = tripLegLineUiModelFactory.multiRole
        OperatorInfo(ticketDetails.line, showTicketBrand, operatorDependencies.primary.get(), operatorDependencies.secondary.get(), onClickAction)
    }

    val departureStationRaw = ticketDetails.departureStation.time
    val arrivalStationRaw = ticketDetails.arrivalStation.time

    private val departurePlatformText = getPlatformNumber.formatPlatformNumber(ticketDetails.departurePlannedPlatform)
    /**
     * The planned platform gets a struck-through copy to show next to the current one. It stays
     * null when formatting returns null.
     */
    val departureTimeText = departurePlatformText?.let { applyStrikethrough.strikethrough(it) }
    /**
     * Uses the live platform and falls back to the planned one when there is no live value.
     */
    val departureTime = getPlatformNumber.formatPlatformNumber(ticketDetails.departureLivePlatform ?: ticketDetails.departurePlannedPlatform)

    private val arrivalPlatformText = getPlatformNumber.formatPlatformNumber(ticketDetails.arrivalPlannedPlatform)
    val arrivalTimeText = arrivalPlatformText?.let { applyStrikethrough.strikethrough(it) }
    val arrivalTime = getPlatformNumber.formatPlatformNumber(ticketDetails.arrivalLivePlatform ?: ticketDetails.arrivalPlannedPlatform)

    /**
     * Planned "3" with live "5" gives true. With no live value both texts come from the planned
     * platform, so they match and the result is false.
     */
    val hasDepartureStationChanged = departurePlatformText != null && !departurePlatformText.isNullOrBlank() && departurePlatformText != departureTime

    val hasArrivalStationChanged = arrivalPlatformText != null && !arrivalPlatformText.isNullOrBlank() && arrivalPlatformText != arrivalTime

    /**
     * True only when the formatted live-or-planned value is non-blank.
     */
    val hasDepartureStation = departureTime != null && !departureTime.isNullOrBlank()
    val hasArrivalStation = arrivalTime != null && !arrivalTime.isNullOrBlank()

    val transferLabel: String = "transfer"
    /**
     * Both null and empty transferType fall back to the grey circle icon.
     */
    val iconRes = if (!ticketDetails.transferType.isNullOrEmpty()) {
        SharedHelpers.getTransportTypeIconRes(TransportTypeParser.parseTransportType(ticketDetails.transferType))
    } else {
        DrawableResourceIds.ic_circle_with_hole_grey
    }
    val lineDirection = ticketDetails.warning
    val hasLineDirection = !lineDirection.isNullOrEmpty()

    /**
     * When showOperatorLabel is false the label is null, so hasOperatorLabel is false too.
     */
    val operatorLabel = if (showOperatorLabel) formatOperatedByLabel.buildOperatorText(ticketDetails.operators) else null
    val hasOperatorLabel = !operatorLabel.isNullOrEmpty()
    val orderNumber = ticketDetails.title
    val hasOrderNumber = !orderNumber.isNullOrEmpty()

    init {
        if (hasLineDirection) {
            analytics.applyAll(TrackingEvent(ScreenType.TICKET_DETAILS, 6))
        }
    }
}
