/*
 * Holds the state of a search form: the current SearchCriteria plus observable fields for city
 * names, error resources, dates and the product label that data binding reads. Navigation and
 * errors leave through eventSource as ConsumableEvent wrappers. Callers must assign
 * parcelableSearchCriteria before any other member uses it. refreshSearchFields then copies the
 * criteria into the fields, and setReturnDateText and updateBookingDate change the return trip and
 * dates. search checks both cities, tracks the search, saves the criteria and emits navigation.
 */
package search.navigation

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import checkout.CheckoutComponentAdapter
import com.garsatia.core.GarsatiaSDK
import app.factory.DerivedCondition
import app.consent.flow2.ConsentRunner
import app.booking3.SearchCriteriaMapper
import app.booking3.BookingUtils
import search.dates.BookingDateParser
import search.dates.SearchCriteriaDatesRefresher
import app.event.ConsumableEvent
import formatting.BookingDateConstants
import app.links.ShortLinkResolver
import observables.ProgressObservable
import search.prefs.SearchPreferences
import search2.CityRouteFilter
import search2.ProductLabelFormatter
import evvobex.GarsatiaInstanceCallback
import evvobex.GarsatiaTracker
import resources.R
import app.searchcriteria.SearchCriteria
import analytics5.TrackingEvent
import app.options.RouteType
import app.options.MapLayerType as SearchSource
import booking.Booking as TripSearchRequest
import app.options.TripSearchTracker

class SearchMaskViewModel(
    val searchCriteriaStore: SearchPreferences,
    val invalidateProductTypes: CityRouteFilter,
    private val formatSelectedProductTypes: ProductLabelFormatter,
    private val formatBookingDate: ShortLinkResolver,
    val parseBookingDate: BookingDateParser,
    private val refreshSearchCriteriaDates: SearchCriteriaDatesRefresher,
    private val trackTripSearchedEvent: TripSearchTracker,
    private val garsatiaGuard: GarsatiaTracker,
    val analytics: ConsentRunner,
    private val getInteractionScreenNameForTracking: CheckoutComponentAdapter
) {

    /**
     * setValue, used in this class, requires the main thread; postValue, used by
     * InputFieldClickListener, may be called from any thread.
     */
    val eventSource = MutableLiveData<ConsumableEvent<NavigationEvent>>()
    /**
     * Same object as eventSource, not a read-only view.
     */
    val events = eventSource

    /** The home screen's name for the date refresher (refreshSearchCriteriaDates). */
    val criteriaOfTheDay: SearchCriteriaDatesRefresher get() = refreshSearchCriteriaDates

    val departureCityName = ObservableField<String>()
    val arrivalCityName = ObservableField<String>()
    /**
     * Zero means no error; search sets these to a string resource id.
     */
    val fromErrorResId = ObservableInt(0)
    val toErrorResId = ObservableInt(0)
    val dateText = ObservableField<String>()
    val returnDateText = ObservableField<CharSequence>()
    val returnDateEnabled: DerivedCondition = DerivedCondition(this, arrayOf<Observable>(returnDateText), 21)

    init {
        // Derived state that depends on returnDateEnabled
        ProgressObservable(this, arrayOf<Observable>(returnDateEnabled), 5)
    }

    val productTypesLabel = ObservableField<String>()

    /**
     * Reading this before the first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var parcelableSearchCriteria: SearchCriteria

    fun getSearchCriteria(): SearchCriteria = parcelableSearchCriteria

    fun setSearchCriteria(criteria: SearchCriteria) {
        parcelableSearchCriteria = criteria
    }

    /**
     * Clamps the departure date against currentDate. It then sets the return text to the formatted
     * return date when a return trip is on, or to an empty string, which through setReturnDateText
     * turns the return trip off.
     */
    fun updateBookingDate(currentDate: org.threeten.bp.LocalDate) {
        val criteria = BookingUtils.clampDepartureDate(parcelableSearchCriteria, currentDate)
        parcelableSearchCriteria = criteria

        val bookingDate: String = if (criteria.backwardEnabled) {
            BookingDateConstants.bookingDateFormatter.format(criteria.returnDate)
        } else ""

        setReturnDateText(bookingDate)
    }

    /**
     * Maps the criteria and saves them in searchCriteriaStore; nothing is posted to eventSource.
     */
    fun emitSearchCriteria() {
        SearchCriteriaMapper.map(parcelableSearchCriteria).run {
            searchCriteriaStore.saveState(this)
        }
    }

    /**
     * Checks the departure city first, then the arrival city; a failure marks only the first empty
     * field and emits one EmptyFieldError.
     */
    fun search(source: SearchSource) {
        var errorResId: Int
        // Clearing both errors first means a field that is now filled loses its earlier mark.
        fromErrorResId.set(0)
        toErrorResId.set(0)
        if (parcelableSearchCriteria
                .departureCity.name.isBlank()) {
            errorResId = R.string.error_empty_field
            fromErrorResId.set(errorResId)
            val error = EmptyFieldError(errorResId)
            eventSource.setValue(ConsumableEvent(error))
            return
        }
        if (!parcelableSearchCriteria.arrivalCity.name.isBlank()) {
            val searchCriteria = parcelableSearchCriteria
            val tracker = trackTripSearchedEvent
            val departureCity = searchCriteria.departureCity
            val arrivalCity = searchCriteria.arrivalCity
            val backwardEnabled = searchCriteria.backwardEnabled
            // Without a return trip, routeType is ONE_WAY and backwardDate stays null.
            val routeType = if (backwardEnabled) RouteType.RETURN else RouteType.ONE_WAY
            // passengers and numberOfPassengers receive the same traveller count.
            val passengers = BookingUtils.countTravellers(searchCriteria)
            val backwardDate = if (backwardEnabled) searchCriteria.returnDate else null
            val numberOfPassengers = BookingUtils.countTravellers(searchCriteria)
            val data = TripSearchRequest(
                departureCity.id, arrivalCity.id, departureCity.uid,
                arrivalCity.uid, departureCity.slug, arrivalCity.slug,
                departureCity.name, arrivalCity.name, arrivalCity.countryCode,
                routeType, passengers, searchCriteria.selectedProductTypes,
                source, searchCriteria.departureDate, backwardDate,
                numberOfPassengers
            )
            val currencyData = tracker.currencyProvider.store.toCurrency()
            tracker.tracker.track(
                TrackingEvent(
                    tracker.serializer, data,
                    currencyData.code,
                    tracker.settingsVariant, tracker.countryNameProvider
                )
            )
            // For slugs berlin and paris this gives "berlin - paris".
            val searchValue = "${parcelableSearchCriteria.departureCity.slug} - ${parcelableSearchCriteria.arrivalCity.slug}"
            if (garsatiaGuard.isActive) {
                GarsatiaSDK.getSharedInstance(GarsatiaInstanceCallback(2, searchValue))
            }
            // Saving comes before navigation, so the store already holds the criteria when the
            // result screen is requested.
            emitSearchCriteria()
            val event = GoToSearchResultScreen(parcelableSearchCriteria)
            eventSource.setValue(ConsumableEvent(event))
            return
        }
        // Reached only when the departure city is filled and the arrival city is blank.
        errorResId = R.string.error_empty_field
        toErrorResId.set(errorResId)
        val error2 = EmptyFieldError(errorResId)
        eventSource.setValue(ConsumableEvent(error2))
    }

    /**
     * Copies the criteria into the bound fields; updateBookingDate may clamp dates and rewrite the
     * return date text.
     */
    fun refreshSearchFields() {
        departureCityName.set(parcelableSearchCriteria.departureCity.name)
        arrivalCityName.set(parcelableSearchCriteria.arrivalCity.name)
        val bookingDate: String = BookingDateConstants.bookingDateFormatter
            .format(parcelableSearchCriteria.departureDate)
        dateText.set(bookingDate)
        updateBookingDate(parcelableSearchCriteria
            .departureDate)
        productTypesLabel.set(
            formatSelectedProductTypes.format(
                parcelableSearchCriteria
                    .selectedProductTypes
            )
        )
    }

    fun setReturnDateText(text: CharSequence) {
        // A null current value renders as "null" here, so a first call with empty text still goes
        // on; an unchanged text returns early without touching the criteria.
        if ("${returnDateText.get()}" == text.toString()) {
            return
        }
        returnDateText.set(text)
        val blank = text.isBlank()
        val backwardEnabled = !blank
        // Blank text turns the return trip off; any other text turns it on.
        val criteria = parcelableSearchCriteria.copy(backwardEnabled = backwardEnabled)
        parcelableSearchCriteria = criteria
        if (!blank) {
            // Non-blank text is parsed relative to today, and the result is clamped by
            // BookingUtils.clampReturnDate.
            val today = org.threeten.bp.LocalDate.now()
            parcelableSearchCriteria = BookingUtils.clampReturnDate(criteria, parseBookingDate.parse(text, today))
        }
    }

}
