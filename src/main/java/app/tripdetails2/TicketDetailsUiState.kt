/*
 * Works out what the station section shows for one stop. It decides whether the handout survey
 * appears and logs it when it does. It also decides whether navigation is offered. All values are
 * fixed in the constructor and init block.
 */
package app.tripdetails2

import androidx.lifecycle.MutableLiveData
import app.consent.flow2.ConsentRunner
import app.prefs.StationHandoutSurveyFlags
import app.tripdetails.TextUrlExtractorHolder
import app.provider.ProviderHolder
import analytics3.AnalyticsScreen
import app.links.ShortLinkResolver

class TicketDetailsUiState(
    val stationUi: TripLegStation,
    val isTicketActive: Boolean,
    val orderReference: String,
    isStationHandoutAllowed: Boolean,
    val isStationHandoutSurveyVisible: TripLegChecker,
    isNavigationStationVisible: TextUrlExtractorHolder,
    val stationHandoutSurveyVisitedPreference: StationHandoutSurveyFlags,
    val flixAnalytics: ConsentRunner
) {

    val departureStationName: String
    val countryCode = stationUi.location.warnings
    val isStationHandoutSurveyShown: Boolean

    val showNavigation: Boolean

    val mutableSurveyEvent = MutableLiveData<Any>()
    val surveyEvent: MutableLiveData<Any> = mutableSurveyEvent

    init {
        departureStationName = stationUi.name
        // The && skips the right side when handout is not allowed. So the analytics call in also
        // runs only when the survey is shown, which needs exactly one extracted URL.
        isStationHandoutSurveyShown = isStationHandoutAllowed && (ShortLinkResolver.extractWebUrls(countryCode).size == 1)
            .also { if (it) flixAnalytics.applyAll(ProviderHolder(AnalyticsScreen.TICKET_SCREEN, 29)) }
        // Navigation needs an active ticket and a non-blank countryCode. When handout is allowed,
        // a shown survey hides navigation.
        showNavigation = if (isStationHandoutAllowed) {
            isTicketActive && countryCode != null && !countryCode.isNullOrBlank() && !isStationHandoutSurveyShown
        } else {
            isTicketActive && countryCode != null && !countryCode.isNullOrBlank()
        }
    }
}
