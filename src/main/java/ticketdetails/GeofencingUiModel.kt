package ticketdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.event.ConsumableEvent
import app.orders.model.Order
import app.orders.model.OrderTrip
import kotlinx.coroutines.CoroutineScope
import location.LocationAccessRequestDependencies
import location.LocationAccessRequestStoreHolder
import app.support2.TripAlarmScheduler

/**
 * Geofencing state for one ticket. Order and orderTrip must be assigned before markTripSeen is
 * called.
 */
@JvmSuppressWildcards
internal class GeofencingUiModel(
    val shouldShowLocationRequestDialog: LocationAccessRequestDependencies,
    val dismissLocationRequestDialog: LocationAccessRequestStoreHolder,
    val processTrip: TripAlarmScheduler
) {

    lateinit var order: Order
    lateinit var orderTrip: OrderTrip
    lateinit var viewModelScope: CoroutineScope
    val locationRequestDialogEvents = MutableLiveData<ConsumableEvent<Any>>()
    val locationRequestDialogEventsLive: MutableLiveData<ConsumableEvent<Any>> =
        locationRequestDialogEvents

    /** The dialog events' contents, each handed out once (ShowLocationPermissionDialog). */
    val event: LiveData<Any?> = locationRequestDialogEvents.map { it.getContentIfNotHandled() }

    /** The user's last known place against the trip's station, once a location check has told it. */
    val location = MutableLiveData<GeofencingData?>()

    /**
     * Records this trip as dismissed so the location request dialog is not offered for it again.
     */
    fun markTripSeen() {
        // a trip is identified by the order uid followed by the trip uid
        val tripId = order.orderUid + orderTrip.tripUid
        val dismissedTrips = dismissLocationRequestDialog.locationAccessRequestStore.dismissedTrips
        if (dismissedTrips.isSet()) {
            // The stored set is copied before adding, and adding an id that is already present
            // leaves it unchanged.
            @Suppress("UNCHECKED_CAST")
            val trips = (dismissedTrips.get() as Set<String>).toMutableSet()
            trips.add(tripId)
            dismissedTrips.set(trips)
        } else {
            // The first dismissal creates the stored set holding only this id.
            dismissedTrips.set(setOf(tripId))
        }
    }
}
