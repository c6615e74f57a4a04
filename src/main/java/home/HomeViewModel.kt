/*
 * Holds the home screen's injected dependencies, its observable UI state and an event stream.
 * HomeSurveysCoroutine reads the order, clock and survey dependencies from it and assigns
 * continuousInterviewUiModel, whose participate callback posts back through mutableUiState. The
 * fragment observes that LiveData and the observable fields.
 */
package home

import announcement.DynamicAnnouncementBannerController
import announcement2.AnnouncementViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.ConsumableEvent
import app.config4.BuildConfigCleaner
import app.progress2.ProgressHolder
import exploration.CaldaLioViewModel
import app.navigation2.ForceUpdateViewModel
import app.flavor2.AppFlavorProvider
import app.di7.IndianLocaleChecker
import interview.ContinuousInterviewUiModel
import interview.ContinuousInterviewUiModelFactory
import kotlinx.coroutines.CoroutineDispatcher
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import orderscache.GetCachedOrders
import app.interview.InterviewStoreWrapper
import search.navigation.SearchMaskViewModel
import app.viewmodel.SoftUpdateViewModel as SoftUpdateUiModel
import app.di.factory.ClockedSurveyDependencies
import app.di.factory.ClockedSurveyLauncher
import app.di.factory.SeatMapSurveyFactory
import app.di.factory.StationHandoutSurveyDependencies
import app.di.factory.SurveyLaunchDependencies
import app.di.factory.UpcomingZalleTraDependencies
import tripdeparture.IsBeforeTwoDaysAfterTripDeparture
import app.tripdetails.RebookingViewModel
import resources.R.drawable as RemainingCapacity

/**
 * Each val parameter is exposed to other code; shouldShowIndiaImages is a plain parameter, read
 * only while heroImageRes is initialised.
 */
class HomeViewModel(
    val searchMaskUiModel: SearchMaskViewModel,
    val upcomingTripUiModel: RebookingViewModel,
    val softUpdateUiModel: SoftUpdateUiModel,
    val dynamicAnnouncementBannerUiModel: DynamicAnnouncementBannerController,
    val dynamicAnnouncementCardUiModel: AnnouncementViewModel,
    val exploreLocationsCardUiModel: CaldaLioViewModel,
    val continuousInterviewUiModelFactory: ContinuousInterviewUiModelFactory,
    val forceUpdateUiModel: ForceUpdateViewModel,
    val isDebugBuild: BuildConfigCleaner,
    val getDebugVersionInfo: ProgressHolder,
    val shouldShowHomeHeroImage: AppFlavorProvider,
    val getCachedOrders: GetCachedOrders,
    val launchStationFindabilitySurveyForIndia: ClockedSurveyLauncher,
    val launchNotificationSurveyForDeGbUs: ClockedSurveyDependencies,
    val launchSeatMapSurvey: SeatMapSurveyFactory,
    val launchStationHandoutSurveyNewCTA: StationHandoutSurveyDependencies,
    val launchShareTripVisitedSurvey: UpcomingZalleTraDependencies,
    val launchOpenStationHandoutArrivalToStationSurvey: SurveyLaunchDependencies,
    shouldShowIndiaImages: IndianLocaleChecker,
    val getContinuousInterviewParticipationState: InterviewStoreWrapper,
    val isBeforeTwoDaysAfterTripDeparture: IsBeforeTwoDaysAfterTripDeparture,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    var hasLoaded = false

    /**
     * uiState and events are this same instance, so a value set through any of the three reaches
     * every observer of it.
     */
    val mutableUiState = MutableLiveData<ConsumableEvent<TripEvent>>()

    val uiState: MutableLiveData<ConsumableEvent<TripEvent>> = mutableUiState

    /** The fragment's name for the same events (uiState). */
    val events: MutableLiveData<ConsumableEvent<TripEvent>> = mutableUiState

    /** Whether the version line (debugInfo) shows; the fragment switches it off. */
    val debugInfoVisible = ObservableBoolean()

    /** The version, version code and API host line of debug builds. */
    val debugInfo = ObservableField<String>()

    /**
     * Null until HomeSurveysCoroutine assigns it; each run of that function replaces it.
     */
    var continuousInterviewUiModel: ContinuousInterviewUiModel? = null

    /**
     * Starts false, and nothing in this class changes it.
     */
    val searchMaskState: ObservableBoolean =
        ObservableBoolean(
            false,
        )

    /**
     * Starts empty, holding null.
     */
    val upcomingTripState: ObservableField<RebookingViewModel?> =
        ObservableField()

    val softUpdateState: ObservableBoolean =
        ObservableBoolean()

    /**
     * Chosen once, when the view model is built: an Indian locale gives india_hero_image and any
     * other gives hero_img, so later locale changes do not update it.
     */
    val heroImageRes: Int =
        if (shouldShowIndiaImages.isIndianLocale()) {
            RemainingCapacity.india_hero_image
        } else {
            RemainingCapacity.hero_img
        }

    /** The interview card's button: opens the interview at [interviewUrl]. */
    fun onParticipateClick(interviewUrl: String) {
        // Runs as the card model's callback; assigning value directly means it must be called on
        // the main thread, as LiveData requires, and it replaces the event held before.
        mutableUiState.value = ConsumableEvent(OpenInterviewParticipate(interviewUrl))
    }
}
