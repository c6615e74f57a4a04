package checkout.passenger

import app.booking.store.PassengerRemoteRepository
import app.booking.store.PassengerTripWriter
import app.booking.store.PassengerTripsReader
import app.booking2.FeatureFlags
import app.consent.flow2.ConsentRunner
import app.event.ConsumableEvent
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import consent6.CheckoutConsentsViewModel
import consent6.ReservationContactViewModel
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import serialization.Serializer

/**
 * Holds the passenger forms for all trips and saves them, and reports navigation and errors
 * through LiveData.
 */
class PassengerDetailsViewModel(
    val contactInfoUiModelFactory: ContactInfoUiModelFactory,
    val passengerDetailsUiModelFactory: PassengerDetailsUiModelFactory,
    val passengerCyvoTraModelFactory: PassengerCyvoTraModelFactory,
    val getPassengerTrips: PassengerTripsReader,
    val setPassengerTrips: PassengerTripWriter,
    val reservationStore: FeatureFlags,
    val flixAnalytics: ConsentRunner,
    val savePassengers: PassengerRemoteRepository,
    val serializer: Serializer,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    lateinit var contactInfoUiModel: ReservationContactViewModel
    lateinit var passengerCyvoTraModel: CheckoutConsentsViewModel

    var isLoaded: Boolean = false
        private set
    val passengerErrorEvent = ObservableField<Boolean>()
    val errorMessage = ObservableField<String>()

    val passengerCache = HashMap<String, PersonType>()

    /**
     * Internal so the package's extension functions can post navigation events.
     */
    internal val mutableNavigation = MutableLiveData<ConsumableEvent<Any>>()
    val navigation: LiveData<ConsumableEvent<Any>> = mutableNavigation

    private val mutablePassengerTrips = MutableLiveData<List<PassengerFormState>>()
    val passengerTrips: LiveData<List<PassengerFormState>> = mutablePassengerTrips

    private val mutableScrollPosition = MutableLiveData<Int>()
    /** The position of the passenger form that the list scrolls to. */
    val scrollPosition: LiveData<Int> = mutableScrollPosition

    /**
     * Builds the screen once per view model: the reservation contact, the consents and one form
     * per passenger of the first stored trip (saving hands its entries on to the later trips).
     * Forms are kept per passenger in passengerCache.
     */
    fun initialize() {
        if (isLoaded) return
        contactInfoUiModel = contactInfoUiModelFactory.create()
        val passengers = getPassengerTrips.passengerLocalStore.getTrips().firstOrNull()?.passengers.orEmpty()
        // The children consent counts as given when a passenger's parental permission is stored.
        passengerCyvoTraModel = passengerCyvoTraModelFactory.create(viewModelScope, passengers.any { it.parentalPermission })
        mutablePassengerTrips.value = passengers.mapIndexed { index, passenger ->
            passengerCache.getOrPut(passenger.referenceId.toString()) {
                passengerDetailsUiModelFactory.create(passenger, index, ::onPassengerEffect, ::onBookingDateChanged)
            }
        }
        isLoaded = true
    }

    /** A form's picker or message request goes to the screen as a navigation event. */
    private fun onPassengerEffect(effect: PassengerEffect) {
        mutableNavigation.value = ConsumableEvent(effect)
    }

    /** A changed birthdate brings its form back into view once the picker has closed. */
    private fun onBookingDateChanged(index: Int, date: LocalDate) {
        mutableScrollPosition.value = index
    }

    /**
     * Emits [DiscardChanges] and returns true when any passenger form differs from its stored passenger.
     */
    fun navigateIfComplete(): Boolean {
        // With no trips loaded this returns false and posts nothing.
        val trips = passengerTrips.value ?: return false
        for (trip in trips) {
            val updated = trip.buildPassenger()
            // Data is compared by equals against the passenger the form was built from.
            if (trip.context != updated) {
                mutableNavigation.postValue(ConsumableEvent(DiscardChanges))
                return true // At least one form has changed.
            }
        }
        return false
    }

    /**
     * Analytics run on ioDispatcher, but the error fields are set immediately on the calling
     * thread.
     */
    internal fun emitError(message: String) {
        val errorEvent = PassengerDetailsErrorEvent(message)
        viewModelScope.launch(ioDispatcher) {
            flixAnalytics.track(errorEvent)
        }
        errorMessage.set(message)
        passengerErrorEvent.set(true)
    }

    /**
     * Saves the edited passengers; when there is a second trip, its passengers take over the edited data too.
     */
    fun syncPassengersWithTrip() {
        // An empty or missing list saves nothing and launches no coroutine.
        if (passengerTrips.value.isNullOrEmpty()) return
        val toSave = passengerTrips.value!!.map { it.buildPassenger() }
        // Only the second stored trip is copied from the forms; savePassengerTrips applies that
        // list to every later trip.
        val secondTrip = getPassengerTrips.passengerLocalStore.getTrips().getOrNull(1)
        val updatedPassengers = if (secondTrip != null) {
            // Relies on toSave having at least as many entries as the second trip's passengers.
            // Matching is by position, not by id.
            secondTrip.passengers.mapIndexed { index, tripPassenger ->
                val passenger = toSave[index]
                tripPassenger.copy(
                    firstName = passenger.firstName,
                    lastName = passenger.lastName,
                    genderId = passenger.genderId,
                    birthdate = passenger.birthdate,
                    citizenship = passenger.citizenship,
                    identificationType = passenger.identificationType,
                    identificationNumber = passenger.identificationNumber,
                    identificationIssuingCountry = passenger.identificationIssuingCountry,
                    identificationExpiryDate = passenger.identificationExpiryDate,
                    phone = passenger.phone,
                )
            }
        } else {
            null
        }
        // For example, 2 forms and a 2-passenger second trip send 4 passengers in one save.
        val completePassengers = if (updatedPassengers != null) toSave + updatedPassengers else toSave
        viewModelScope.launch(ioDispatcher) {
            savePassengerTrips(completePassengers, toSave, updatedPassengers)
        }
    }
}
