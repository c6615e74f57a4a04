package app.tripdetails2

import app.consent.flow2.ConsentRunner
import app.prefs.StationHandoutSurveyFlags
import app.tripdetails.TextUrlExtractorHolder

/**
 * Makes a ticket leg's station row ([TicketDetailsUiState]): navigation to the station is offered
 * where [createStationUi]'s showArrivalStation is true, and the station handout survey only at a
 * departure station.
 */
class TripLegStationUiModelFactory(
    val isStationHandoutSurveyVisible: TripLegChecker,
    val isNavigationStationVisible: TextUrlExtractorHolder,
    val stationHandoutSurveyVisitedPreference: StationHandoutSurveyFlags,
    val flixAnalytics: ConsentRunner,
) {
    fun createStationUi(
        station: TripLegStation,
        showArrivalStation: Boolean,
        isDepartureStation: Boolean,
        orderReference: String,
    ): TicketDetailsUiState = TicketDetailsUiState(
        station,
        showArrivalStation,
        orderReference,
        isDepartureStation,
        isStationHandoutSurveyVisible,
        isNavigationStationVisible,
        stationHandoutSurveyVisitedPreference,
        flixAnalytics,
    )
}
