package app.trip.rti

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.availability.RtiAvailabilityUseCase
import app.consent.flow2.ConsentRunner
import app.order.notifications.OrderTripMapper
import app.order.notifications.ShouldShowRtiUi
import app.trip.TripMetadata
import app.event.ConsumableEvent
import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableField as o_2
import kotlinx.coroutines.CoroutineDispatcher
import theme.StringResolver
import app.time.Clock2
import elnovia.TrackingClockHolder

/**
 * These two are public because the updateTrackingStatus extension can only reach public members.
 */
class RtiViewModel(
        val getTrackingStatus: RtiAvailabilityUseCase,
        val getStringFromResId: StringResolver,
        private val getTripMetadata: OrderTripMapper,
        private val shouldShowRtiUi: ShouldShowRtiUi,
        val analytics: ConsentRunner,
        val ioDispatcher: CoroutineDispatcher,
        /** The clock live info's time window is measured against. */
        val dateTimeProvider: TrackingClockHolder = TrackingClockHolder(Clock2()),
) {
        /**
         * Must be assigned before updateTrackingStatus runs, or reading it throws.
         */
        lateinit var tripMetadata: TripMetadata
        var orderReference: String? = null
        /**
         * The RTI button posts its navigation events here; rtiEvents exposes them read-only.
         */
        val mutableRti = MutableLiveData<ConsumableEvent<GoToNewRti>>()
        val rtiEvents: LiveData<ConsumableEvent<GoToNewRti>> = mutableRti
        val trackYourTripVisible = n_2()
        val rtiButtonVisible = n_2()
        val ctaText = o_2<String>()
        /** Whether the tracking status is loading; the trip details screen shows its progress while it is. */
        val isLoading = n_2()
        /** Whether live tracking may be started for the trip (DerivedCondition kind 18). */
        val trackingEnabled = n_2()
        /** Cleared when live info is not offered for the trip (outside its time window, or RTI off). */
        val isAvailable = n_2(true)

        /** Loads the tracking status for tripMetadata, then clears isLoading. */
        suspend fun loadStatus() {
                updateTrackingStatus()
                isLoading.set(false)
        }
}
