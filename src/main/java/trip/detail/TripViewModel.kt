package trip.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.flow2.ConsentRunner
import app.event.ConsumableEvent
import app.tripdate.TripDateLabelFormatter
import checkout.CheckoutComponentAdapter
import search2.RouteResolver
import androidx.databinding.ObservableField
import org.threeten.bp.LocalDate
import parcel.ParcelableTrip
import rules.ParcelableSelectedProductType
import search2.ProductLabelFormatter
import serialization.Serializer

class TripViewModel (
    private val formatDepartureDate: TripDateLabelFormatter,
    private val formatSelectedProductTypes: ProductLabelFormatter,
    private val getCountryPassengerRuleCodes: RouteResolver,
    private val serializer: Serializer,
    private val analytics: ConsentRunner,
    private val getInteractionScreenNameForTracking: CheckoutComponentAdapter,
) : ViewModel() {

    /**
     * Kept private so only this view model posts events; observers get the read-only view.
     */
    private val _navigationEvents = MutableLiveData<ConsumableEvent<TripSearchCriteria>>()
    val navigationEvents: LiveData<ConsumableEvent<TripSearchCriteria>> = _navigationEvents

    /**
     * The fragment reads this on dismiss to return the trip as its result.
     */
    val trip = ObservableField<ParcelableTrip>()
    val departureDateText = ObservableField<String?>()
    val productTypesText = ObservableField<String>()

    private var initialized = false

    /**
     * Fills the trip and its formatted texts once; later calls are ignored.
     */
    fun initTrip(trip: ParcelableTrip) {
        // The fragment calls this on every onCreateView. The guard stops a recreated view from
        // resetting the trip and texts to the original arguments.
        if (!initialized) {
            this.trip.set(trip)
            departureDateText.set(formatDepartureDate(trip.departureDate))
            productTypesText.set(formatSelectedProductTypes.format(trip.selectedProductTypes.filterIsInstance<ParcelableSelectedProductType>()))
            initialized = true
        }
    }

    /** The departure date picked on the sheet replaces the trip's date and its label. */
    fun onDepartureDateSelected(date: LocalDate) {
        val current = trip.get() ?: return
        trip.set(current.copy(departureDate = date))
        departureDateText.set(formatDepartureDate(date))
    }

    /** The date field: the date picker opens on the trip's date. */
    fun onDepartureDateClicked() {
        val current = trip.get() ?: return
        _navigationEvents.value = ConsumableEvent(DepartureSearch(current.departureDate, null))
    }

    /** The passengers field: the product types of the route between the trip's two countries. */
    fun onProductTypesClicked() {
        val current = trip.get() ?: return
        _navigationEvents.value = ConsumableEvent(RouteSearch(current.originCity.countryCode, current.destinationCity.countryCode,
            current.selectedProductTypes.filterIsInstance<ParcelableSelectedProductType>()))
    }

    /** The search button: the sheet closes with its trip confirmed. */
    fun onSearchClicked() {
        _navigationEvents.value = ConsumableEvent(CloseTripSearch)
    }

}
