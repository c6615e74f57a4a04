/*
 * Holds the observable state for a departure station: loading flag, map coordinates, name and
 * fetched details. LoadDepartureStationDetails fills these in through the public fields. Two
 * derived controllers are constructed with _departureStationName as an observed input. The
 * navigation controller is also passed to JsonUtils2.addCallback.
 */
package app.tripdetails

import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import app.booking.UpcomingTripHolder
import app.consent.flow2.ConsentRunner
import app.factory.DerivedCondition
import app.links.ShortLinkResolver
import app.prefs.StationHandoutSurveyFlags
import app.tripdetails2.TripLegChecker
import app.trip.model.TripStationDetails
import kotlinx.coroutines.CoroutineDispatcher
import model.location.ParcelableCoordinates
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.state.JsonUtils2
import app.payment.adyen.ActionHandler

class TripDetailsViewModel(
    private val extractUrlsFromText: ShortLinkResolver,
    isNavigationStationVisible: TextUrlExtractorHolder,
    val getTripStationDetails: UpcomingTripHolder,
    val analytics: ConsentRunner,
    val isStationHandoutSurveyVisible: TripLegChecker,
    val stationHandoutSurveyVisitedPreference: StationHandoutSurveyFlags,
    val ioDispatcher: CoroutineDispatcher,
) {

    private val _stationDetails = MutableLiveData<Any>()
    /**
     * Returns the same LiveData object as _stationDetails.
     */
    val stationDetails: MutableLiveData<Any>
        get() = _stationDetails

    var stationUid: String? = null
    var tripUid: String? = null

    /**
     * Assigned only after a successful station lookup; reading it earlier throws.
     */
    lateinit var departureStationDetails: TripStationDetails
    val _isLoading = ObservableBoolean()
    /**
     * Starts at 0.0, 0.0 until a successful lookup replaces it.
     */
    val _mapLocation = ObservableField(ParcelableCoordinates(0.0, 0.0))
    @JvmField
    val _departureStationName = ObservableField<String?>()
    /**
     * Built once with this view model and the name field, then registered before the property is
     * assigned.
     */
    val navigationVisibilityController: SingleTripCondition = SingleTripCondition(
        isNavigationStationVisible, this,
        arrayOf<Observable>(_departureStationName)
    ).also { JsonUtils2.addCallback(it, ActionHandler(3, this)) }
    val surveyVisibilityController: DerivedCondition = DerivedCondition(this, arrayOf<Observable>(_departureStationName), 2)
}
