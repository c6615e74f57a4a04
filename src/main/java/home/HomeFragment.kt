/*
 * Runs the home screen: it builds the search mask, upcoming trip, announcement banner and card,
 * and soft update UI from a HomeViewModel, and sends that view model's streams back to HomeUiModel
 * handlers. onCreateView inflates the binding, gets the view model, runs the first-time loading
 * guarded by hasLoaded, and registers the observers. onResume re-clamps the stored search dates,
 * refreshes the upcoming trip and decides whether to offer a flexible in-app update. onPause
 * undoes that update registration, and onDestroyView unhooks the picker listeners. onPause,
 * onResume and onStateUpdate read binding.viewModel with !!, so they depend on onCreateView having
 * assigned it.
 */
package home

import activityresult.ResultContract
import app.consent.flow2.ConsentRunner
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.analytics3.ApiHelper
import app.di.BookingNavigator
import app.listeners2.ResultCallback
import formatting.BookingDateConstants
import search.navigation.DatePickerType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.injection3.InjectedFragment
import app.booking3.BookingUtils
import app.booking3.SearchCriteriaMapper
import callbacks.PriceAlertUiModel
import app.luggage.ViewClickDispatcher
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import androidx.core.os.BundleCompat as ParcelableCompat
import app.config4.BusOperator
import coroutines.CoroutineLauncher
import app.customtabs.CustomTabsLauncher
import app.ui.trips.ActivityBindingBase as FragmentHomeBinding
import app.navigation2.collectDeepLinkRedirect
import de.braberio.storage.entity.configuration.LocalSoftUpdateDismissed
import dialogs.DialogManager
import app.event.ConsumableEvent
import app.di7.SoftUpdateDismissalHolder
import app.featureflag.SoftUpdateExpirationPeriodInDays
import search2.CityRouteFilter
import app.notification2.MultiHolder
import images.ImageLoader
import androidx.core.view.ViewCompat
import app.ui.UpdateController
import app.rebooking.CaldaLioLauncher
import app.rebooking.RebookingNavigator
import app.ui.InstallStateHandler
import app.lifecycle.observe
import search.dates.BookingDateParser
import orderformat.orderReferenceOf
import rebooking.RouteNavigator
import prefs.AppPreferences
import remoteconfig.RemoteConfig2
import app.resource.ids.StringResources
import app.searchcriteria.SearchCriteria
import session.UserSession
import app.pkginfo.ChipBindingAdapter
import org.threeten.bp.temporal.ChronoUnit as DateUnit
import org.threeten.bp.Instant as Timestamp
import app.analytics.TrackingEvent
import serialization.Serializer
import app.tripdetails.RebookingStartCoroutine
import softupdate.SoftUpdateDismissalStore as DismissedUpdateStore
import java.util.Locale

/**
 * Implements InstallStateUpdatedListener so that onResume can register the fragment with the
 * update manager and receive download progress in onStateUpdate.
 */
class HomeFragment : InjectedFragment(), InstallStateUpdatedListener {

    /**
     * Each launcher's handler gets its own index (0 to 6) to tell the results apart; the two
     * update launchers use ResultContract(3) (an IntentSenderRequest), the rest ResultContract(2).
     */
    val productTypesLauncher = registerForActivityResult(ResultContract(2), ActivityResultHandler(this, 0))

    val caldaLioLauncher = registerForActivityResult(ResultContract(2), ActivityResultHandler(this, 1))

    val departureLauncher = registerForActivityResult(ResultContract(2), ActivityResultHandler(this, 2))

    val arrivalLauncher = registerForActivityResult(ResultContract(2), ActivityResultHandler(this, 3))

    val ticketDetailsLauncher = registerForActivityResult(ResultContract(2), ActivityResultHandler(this, 4))

    @Suppress("UNCHECKED_CAST")
    val updateLauncher = registerForActivityResult(ResultContract(3), ActivityResultHandler(this, 5)) as ActivityResultLauncher<IntentSenderRequest>

    @Suppress("UNCHECKED_CAST")
    val inAppUpdateLauncher = registerForActivityResult(ResultContract(3), ActivityResultHandler(this, 6)) as ActivityResultLauncher<IntentSenderRequest>

    /**
     * Holds the date picker currently shown; onDestroyView clears that picker's listeners, and
     * null means there is nothing to clear.
     */
    var datePickerHolder: MultiHolder? = null

    lateinit var preferences: AppPreferences
    lateinit var userSession: UserSession
    lateinit var invalidateProductTypes: CityRouteFilter
    lateinit var analyticsTracker: ConsentRunner
    lateinit var analytics: ConsentRunner
    lateinit var goToBrowserOrCustomTabs: CustomTabsLauncher
    lateinit var tripSearchHelper: Serializer
    lateinit var shouldShowSoftUpdateCard: SoftUpdateDismissalHolder
    lateinit var navigator: CaldaLioLauncher
    lateinit var dialogManager: DialogManager
    /**
     * Set in onResume from the dismissal history; onPause detaches from the update handler only
     * when this is true, so it must match what onResume registered.
     */
    var softUpdateRequired = false
    lateinit var updateHandler: UpdateController
    lateinit var dismissedUpdateStore: DismissedUpdateStore
    lateinit var getRemoteConfig: RemoteConfig2
    lateinit var parseBookingDate: BookingDateParser
    lateinit var routeNavigator: RouteNavigator
    /** Opens the rebooking page of a trip (manage trip, added luggage, a rebooking result). */
    lateinit var externalNavigator: RebookingNavigator
    lateinit var imageLoader: ImageLoader
    lateinit var goToSearchResults: BookingNavigator
    lateinit var showExpressCheckInDialog: ApiHelper
    lateinit var binding: FragmentHomeBinding

    /**
     * Uses requireView, so it may only be called while the view exists; onStateUpdate calls it
     * once the flexible update has downloaded.
     */
    fun showBackgroundUpdateSnackbar() {
        val message = this.getString(StringResources.background_update_snackbar_text)
        val rootView = this.requireView()
        val snackbar = ChipBindingAdapter.make(rootView, message)
        snackbar.duration = -2
        // The install action goes to a ViewClickDispatcher that holds this fragment.
        snackbar.setAction(
            StringResources.background_update_snackbar_cta_install,
            ViewClickDispatcher(
                18,
                this
            )
        )
        snackbar.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        this.binding = DataBindingUtil.inflate(inflater, HomeLayoutIds.fragment_home, viewGroup, false)
        // With the view lifecycle as owner, LiveData bound in the layout stops updating once the
        // view is destroyed, even if the fragment lives on.
        this.binding.lifecycleOwner = this.viewLifecycleOwner
        val arguments = this.requireArguments()
        // A missing search_criteria argument gives null, which selects the stored criteria below;
        // requireArguments throws if the fragment has no arguments bundle at all.
        val searchCriteria =
            ParcelableCompat.getParcelable(arguments, "search_criteria", SearchCriteria::class.java) as SearchCriteria?
        val viewModelProvider = ViewModelProvider(
            this.viewModelStore,
            this.viewModelFactory,
            this.defaultViewModelCreationExtras
        )
        val homeUiModel = viewModelProvider[HomeViewModel::class]
        observe(this.viewLifecycleOwner, homeUiModel.uiState, HomeUiModel(this, 0))
        val hasLoaded = homeUiModel.hasLoaded
        val remoteConfigPreferences = homeUiModel.forceUpdateUiModel
        val searchMaskUiModel = homeUiModel.searchMaskUiModel
        val liveBannerUiModel = homeUiModel.dynamicAnnouncementBannerUiModel
        val locationUiModel = homeUiModel.dynamicAnnouncementCardUiModel
        val rtiUiModel = homeUiModel.upcomingTripUiModel
        // First view creation does the full load and sets hasLoaded at the end; later recreations
        // only reload the banner and card, so the coroutines and tracking below run once per view
        // model.
        if (!hasLoaded) {
            CoroutineLauncher.launch(
                homeUiModel.viewModelScope,
                homeUiModel.ioDispatcher,
                null,
                { HomeSurveysCoroutine(homeUiModel) },
                2
            )
            // Without an argument the criteria come from searchCriteriaStore; either way they are
            // set, emitted and the fields refreshed, in that order.
            if (searchCriteria == null) {
                searchMaskUiModel.setSearchCriteria(
                    SearchCriteriaMapper.toSearchCriteria(searchMaskUiModel.searchCriteriaStore.loadState())
                )
                searchMaskUiModel.emitSearchCriteria()
                searchMaskUiModel.refreshSearchFields()
            } else {
                searchMaskUiModel.setSearchCriteria(searchCriteria)
                searchMaskUiModel.emitSearchCriteria()
                searchMaskUiModel.refreshSearchFields()
            }
            // The scope is stored on rtiUiModel before launching, because onResume later passes
            // rtiUiModel.scope to updateRtiVisibility.
            val currentTask = homeUiModel.viewModelScope
            rtiUiModel.scope = currentTask
            CoroutineLauncher.launch(
                currentTask,
                rtiUiModel.ioDispatcher,
                null,
                { RebookingStartCoroutine(rtiUiModel, currentTask).run() },
                2
            )
            liveBannerUiModel.loadBanner()
            // A tracking event with the banner key is sent only if loadBanner left the banner
            // visible.
            if (liveBannerUiModel.isVisible.get()) {
                val bannerKey = liveBannerUiModel.bannerKey
                val trackingEvent = TrackingEvent(bannerKey, 17)
                liveBannerUiModel.analytics.track(trackingEvent)
            }
            locationUiModel.loadAnnouncementCard()
            // The same rule applies to the announcement card, tracked by its card key.
            if (locationUiModel.cardVisibleLiveData.get()) {
                val cardKey = locationUiModel.announcementCard.key
                val trackingEvent = TrackingEvent(cardKey, 20)
                locationUiModel.analytics.track(trackingEvent)
            }
            // Starts collecting deep link redirects on the forceUpdateUiModel dispatcher, in the
            // view model scope, so collection outlives a recreated view.
            CoroutineLauncher.launch(
                homeUiModel.viewModelScope,
                remoteConfigPreferences.ioDispatcher,
                null,
                { remoteConfigPreferences.collectDeepLinkRedirect() },
                2
            )
            // The debug info line is switched off; the version details below are only filled in when it is on.
            val debugInfoVisible = homeUiModel.debugInfoVisible
            homeUiModel.isDebugBuild()
            debugInfoVisible.set(false)
            if (debugInfoVisible.get()) {
                val debugInfo = homeUiModel.debugInfo
                val getDebugVersionInfo = homeUiModel.getDebugVersionInfo
                getDebugVersionInfo.content.viewModel.buildConfigCleaner()
                debugInfo.set(
                    String.format(
                        Locale.ENGLISH,
                        "Version: %1\$s\nCode: %2\$d\nAPI: %3\$s",
                        "9.48.0",
                        9480,
                        "https://global.api.travel.example/"
                    )
                )
            }
            homeUiModel.hasLoaded = true
        } else {
            liveBannerUiModel.loadBanner()
            locationUiModel.loadAnnouncementCard()
        }
        // shouldShowHeader is true only when the resolved flavor is Braberio or Kamilkoc.
        val flavorResolver = homeUiModel.shouldShowHomeHeroImage.getAppFlavor
        val shouldShowHeader = flavorResolver.resolveFlavor() == BusOperator.Braberio ||
            flavorResolver.resolveFlavor() == BusOperator.Kamilkoc
        // The same flag is written to softUpdateState and also posted once as a ConsumableEvent,
        // so whoever observes events handles it a single time.
        homeUiModel.softUpdateState.set(
            shouldShowHeader
        )
        homeUiModel.events.value = ConsumableEvent(
            RefreshCheckoutRoutine(
                shouldShowHeader
            )
        )
        // Observers are tied to viewLifecycleOwner and registered on every view creation; each
        // HomeUiModel handler is given its own index (0 for uiState, 1 to 9 here) to tell the
        // sources apart.
        observe(this.viewLifecycleOwner, searchMaskUiModel.events, HomeUiModel(this, 2))
        observe(this.viewLifecycleOwner, rtiUiModel.events, HomeUiModel(this, 3))
        observe(this.viewLifecycleOwner, rtiUiModel.tripRtiUiModel.navigationEvents, HomeUiModel(this, 4))
        observe(this.viewLifecycleOwner, rtiUiModel.stationLocationUiModel.stationDetails, HomeUiModel(this, 5))
        observe(this.viewLifecycleOwner, rtiUiModel.postBookingAdditionalLuggageUiModel.events, HomeUiModel(this, 6))
        observe(this.viewLifecycleOwner, homeUiModel.softUpdateUiModel.events, HomeUiModel(this, 7))
        observe(this.viewLifecycleOwner, liveBannerUiModel.banner, HomeUiModel(this, 8))
        observe(
            this.viewLifecycleOwner,
            locationUiModel.announcementCardLiveData,
            HomeUiModel(this, 9)
        )
        // Explore-locations events go to a PriceAlertUiModel that holds both the view model and
        // this fragment.
        observe(
            this.viewLifecycleOwner,
            homeUiModel.exploreLocationsCardUiModel.events,
            PriceAlertUiModel(
                24,
                homeUiModel,
                this
            )
        )
        observe(this.viewLifecycleOwner, remoteConfigPreferences.title, HomeUiModel(this, 1))
        // From here on binding.viewModel is non-null, which the !! reads in the other lifecycle
        // methods rely on.
        this.binding.viewModel = homeUiModel
        val image = this.binding.headerImage
        // Window insets reach the header image through an InterconnectionTransfer built around
        // that same image view.
        ViewCompat.setOnApplyWindowInsetsListener(image, InterconnectionTransfer(image, 0))
        return this.binding.root
    }

    /**
     * Nulls the listener slots of the city picker, its two fields and both date inputs before the
     * view goes away.
     */
    override fun onDestroyView() {
        val cityPicker = this.binding.bookingMask.cityPicker
        cityPicker.onCityFromClickedListener = null
        cityPicker.onCityToClickedListener = null
        cityPicker.onReverseDirectionClickedListener = null
        val city = cityPicker.binding
        city.fromField.onSelectedListener = null
        city.fromField.onSelectionTextChangedListener = null
        city.fromField.onTextIconClickedListener = null
        city.toField.onSelectedListener = null
        city.toField.onSelectionTextChangedListener = null
        city.toField.onTextIconClickedListener = null
        val origin = this.binding.bookingMask.originInput
        origin.onSelectedListener = null
        origin.onSelectionTextChangedListener = null
        origin.onTextIconClickedListener = null
        val destination = this.binding.bookingMask.destinationInput
        destination.onSelectedListener = null
        destination.onSelectionTextChangedListener = null
        destination.onTextIconClickedListener = null
        val datePickerHolder = this.datePickerHolder
        if (datePickerHolder != null) {
            // The cast assumes the holder's target is a MaterialDatePicker; any other type throws
            // ClassCastException here.
            val datePickerLifecycleObserver = datePickerHolder.target as MaterialDatePicker<*>
            datePickerLifecycleObserver.clearOnPositiveButtonClickListeners()
            datePickerLifecycleObserver.clearOnNegativeButtonClickListeners()
            datePickerLifecycleObserver.clearOnDismissListeners()
        }
        // super runs last, because the steps above still read the binding.
        super.onDestroyView()
    }

    override fun onPause() {
        // Detaches only when onResume registered, keeping the two calls paired.
        if (this.softUpdateRequired) {
            this.updateHandler.detach(this)
        }
        // Emits the current criteria before the screen is left.
        this.binding.viewModel!!.searchMaskUiModel.emitSearchCriteria()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val homeUiModel = this.binding.viewModel
        val searchMaskUiModel = homeUiModel!!.searchMaskUiModel
        // Stored criteria and the current dates source are reloaded on each resume. For a
        // departure search, the departure date is clamped against the source's departure date and
        // then the return date against its return date; otherwise only the departure date is
        // clamped, using the source's return date.
        val criteria = SearchCriteriaMapper.toSearchCriteria(searchMaskUiModel.searchCriteriaStore.loadState())
        val criteriaOfTheDay = searchMaskUiModel.criteriaOfTheDay.datesSource.load()
        val isDeparture = criteria.isDeparture
        val newReturnDate = criteriaOfTheDay.returnDate
        searchMaskUiModel.setSearchCriteria(
            if (isDeparture) {
                BookingUtils.clampReturnDate(
                    BookingUtils.clampDepartureDate(criteria, criteriaOfTheDay.departureDate),
                    newReturnDate
                )
            } else {
                BookingUtils.clampDepartureDate(criteria, newReturnDate)
            }
        )
        searchMaskUiModel.refreshSearchFields()
        // The runnable is queued on the view, so it runs after this resume pass finishes.
        this.requireView().post(
            HomeScreenRunnable(
                this
            )
        )
        val rtiUiModel = this.binding.viewModel!!.upcomingTripUiModel
        // Applies only when there is an order trip that cannot be rebooked: the luggage flag comes
        // from hasUpdatedTicket for that order number and trip uid, and RTI visibility is
        // refreshed with the scope stored in onCreateView.
        if (rtiUiModel.hasOrderTrip() && !rtiUiModel.canRebook.get()) {
            rtiUiModel.luggageVisible.set(
                rtiUiModel.isTicketUpdated.hasUpdatedTicket(
                    rtiUiModel.order.orderNumber,
                    rtiUiModel.orderTrip.tripUid
                )
            )
            val scope = rtiUiModel.scope
            val orderTrip = rtiUiModel.orderTrip
            val reservationOrder = orderReferenceOf(rtiUiModel.order)
            rtiUiModel.tripRtiUiModel.updateRtiVisibility(scope, orderTrip, reservationOrder)
        }
        val softUpdateSettings = this.shouldShowSoftUpdateCard.store
        val operator = softUpdateSettings.operator
        val dismissedSoftUpdatePreference = operator.dismissedSoftUpdatePreference
        // No stored preference counts as zero dismissals.
        val dismissedSoftUpdate = (if (dismissedSoftUpdatePreference.isSet()) dismissedSoftUpdatePreference.get() as LocalSoftUpdateDismissed else null)?.numberOfTimesDismissed ?: 0
        val dismissedSoftUpdatePref2 = operator.dismissedSoftUpdatePreference
        // No stored preference gives the epoch, so the elapsed days are very large.
        val lastSoftUpdatePopupFromPrefs = Timestamp.ofEpochMilli(
            if (dismissedSoftUpdatePref2.isSet()) (dismissedSoftUpdatePref2.get() as LocalSoftUpdateDismissed).timeInMillis else 0L
        )
        val now = Timestamp.now(softUpdateSettings.config)
        // Never dismissed: show; dismissed once: show again after 14 days; dismissed twice: after 60 days.
        this.softUpdateRequired = dismissedSoftUpdate == 0 || when (dismissedSoftUpdate) {
            1 -> DateUnit.DAYS.between(lastSoftUpdatePopupFromPrefs, now) >= 14L
            2 -> DateUnit.DAYS.between(lastSoftUpdatePopupFromPrefs, now) >= 60L
            else -> false
        }
        if (this.softUpdateRequired) {
            // The host is set before the listener is registered, and registration happens under a
            // lock on the update manager.
            this.updateHandler.host = this
            val updateManager = this.updateHandler.updateManager
            synchronized(updateManager) { updateManager.registerListener(this) }
            val updateHandler = this.updateHandler
            // The expiration period in days comes from remote config as a Long and is narrowed to
            // Int for InstallStateHandler.
            val integer = this.getRemoteConfig.getLong(SoftUpdateExpirationPeriodInDays.SOFT_UPDATE_EXPIRATION_PERIOD_IN_DAYS).toInt()
            val appUpdateInfoTask = updateHandler.updateManager.appUpdateInfo
            val animListener = InstallStateHandler(updateHandler, integer)
            // Only success is handled; if the update info task fails, nothing happens.
            appUpdateInfoTask.addOnSuccessListener { animListener(it) }
        }
    }

    /**
     * Install progress of the flexible update: once downloaded, the soft update card gives way to
     * the install snackbar, as InstallStateHandler does for the fetched update info.
     */
    override fun onStateUpdate(state: InstallState) {
        // Any status other than DOWNLOADED is ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            binding.viewModel!!.softUpdateUiModel.isVisible.set(false)
            showBackgroundUpdateSnackbar()
        }
    }

    /** The map replaces the city picker, so neither of the picker's fields keeps the focus. */
    fun onCaldaLioRequested() {
        this.binding.bookingMask.cityPicker.clearFocus()
    }

    /** Shows the day picked for [type] in its field of the search mask, whose text watcher reads it into the criteria. */
    fun datePickerCallback(type: DatePickerType) = ResultCallback { date ->
        val text = BookingDateConstants.bookingDateFormatter.format(date)
        when (type) {
            DatePickerType.DEPARTURE_DATE -> binding.bookingMask.originInput.selectionText = text
            DatePickerType.RETURN_DATE -> binding.bookingMask.destinationInput.selectionText = text
        }
    }

    /**
     * Clears the stored soft update dismissals in dismissedUpdateStore.
     */
    fun clearDismissedSoftUpdate() {
        dismissedUpdateStore.clear()
    }

    fun clearEmptySearchInputs() {
        // The two checks are independent. With origin text filled and destination empty, focus is
        // first cleared and then moved to the destination field; with both empty, only the focus
        // request runs.
        if (!this.binding.bookingMask.cityPicker.fromText.isNullOrBlank()) this.binding.bookingMask.cityPicker.clearFocus()
        if (this.binding.bookingMask.cityPicker.toText.isNullOrBlank()) this.binding.bookingMask.cityPicker.binding.toField.requestFocus()
    }
}
