/*
 * Holds the state of a realtime trip screen and starts its loads. setTripMetadata stores the trip
 * and order reference and calls refresh until a load has stamped lastUpdate. refresh raises
 * isLoadingFlag and runs a TripInfoLoader on the injected dispatcher. That loader writes its
 * results back into these fields and into tripUiState and tripInfoState, then lowers the flag, so
 * the flag is what stops a second refresh from starting while one is in flight.
 * updateLastUpdatedText turns lastUpdate into the relative label the screen binds to.
 */
package app.realtime.trip

import app.trip.TripMetadata
import app.event.ConsumableEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.resource.R
import theme.StringResolver
import app.tracking.TrackingHelper
import app.consent.flow2.ConsentRunner as TripEventPublisher
import formatting.BookingDateConstants as DateFormatter
import app.availability.RidePolylineRepository
import elnovia.RealtimeRepository
import ticket.display.StopDetailsFormatter
import map.marker.RoutePolylines
import map.marker.TripUiState
import trip.TripInfoState
import trip.TripViewModel
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class RealtimeTripViewModel(
    val tripUiState: TripUiState,
    val tripInfoState: TripInfoState,
    val realtimeRepository: RealtimeRepository,
    val tripRepository: RidePolylineRepository,
    val eventLogger: TrackingHelper,
    val eventPublisher: TripEventPublisher,
    val clock: Clock,
    val stringResolver: StringResolver,
    val formatter: StopDetailsFormatter,
    val scope: CoroutineDispatcher,
    /** The trip card over [tripInfoState]. */
    val tripCard: TripViewModel,
) : ViewModel() {

    /**
     * Internal rather than private so the loaders in this package can post messages to it.
     */
    internal val _messageLiveData = MutableLiveData<ConsumableEvent<ShowMessage>>()
    val messages: LiveData<ConsumableEvent<ShowMessage>> = _messageLiveData

    private val _alertLiveData = MutableLiveData<ConsumableEvent<RoutePolylines>>()
    val alerts: LiveData<ConsumableEvent<RoutePolylines>> = _alertLiveData

    /**
     * Raised by refresh and lowered by TripInfoLoader once a result is shown; while it is raised,
     * refresh returns without starting a load.
     */
    val isLoadingFlag = ObservableBoolean(false)

    // The time at which we last refreshed the view state
    var lastUpdate: Instant? = null

    val lastUpdatedText: ObservableField<String> = ObservableField()

    val lastUpdatedVisible = ObservableBoolean(false)

    /**
     * Must be set through setTripMetadata before refresh runs, because TripInfoLoader reads it and
     * an unset lateinit property throws when read.
     */
    lateinit var tripMetadata: TripMetadata

    var isRefreshing = false

    var isTracking = false

    /**
     * Order reference; TripInfoLoader copies it into tripInfoState and offers trip sharing only
     * when it is not blank.
     */
    var tripId: String? = null

    /** Set once the map has drawn a loaded trip. */
    var isFullyLoaded = false

    /** The trip's markers for the map, each time a load has posted them. */
    val points: LiveData<TripPoints> = tripUiState.markers.map { TripPoints(it, tripInfoState.loaded.get()) }

    /** The trip to load and the order it belongs to (its id for trip sharing). */
    fun setTripMetadata(tripMetadata: TripMetadata, orderReference: String?) {
        this.tripMetadata = tripMetadata
        tripId = orderReference
        // The first time the screen shows the trip it loads it; the refresh loop reloads it later.
        if (lastUpdate == null) refresh()
    }

    fun refresh() {
        if (isLoadingFlag.get()) return // Already refreshing
        isLoadingFlag.set(true)
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared. It
        // runs on the injected dispatcher, and the loader switches to the main thread for its
        // writes.
        viewModelScope.launch(scope) {
            TripInfoLoader(this@RealtimeTripViewModel).load()
        }
    }

    companion object {

        /**
         * Does nothing while lastUpdate is null. Otherwise it buckets the whole seconds since
         * lastUpdate: 20 s gives the just-updated text, 45 s the a-minute-ago phrase, 90 s the
         * few-minutes-ago phrase, and 150 s the clock time of lastUpdate in the device's zone. A
         * clock that reads earlier than lastUpdate gives a negative delta, which falls in the
         * first bucket.
         */
        fun updateLastUpdatedText(viewModel: RealtimeTripViewModel) {
            val now = viewModel.clock.instant()
            viewModel.lastUpdate?.let { lastUpdate ->
                viewModel.lastUpdatedVisible.set(true)
                val delta = now.epochSecond - lastUpdate.epochSecond
                viewModel.lastUpdatedText.set(
                    when {
                        delta < 30 -> viewModel.stringResolver.getStringResource(R.string.rti_just_updated)
                        delta < 60 -> viewModel.stringResolver.getFormattedString(
                            R.string.rti_last_updated,
                            viewModel.stringResolver.getStringResource(R.string.rti_a_minute_ago)
                        )
                        delta < 60 * 2 -> viewModel.stringResolver.getFormattedString(
                            R.string.rti_last_updated,
                            viewModel.stringResolver.getStringResource(R.string.rti_few_minutes_ago)
                        )
                        else -> viewModel.stringResolver.getFormattedString(
                            R.string.rti_last_updated_at,
                            DateFormatter.timeFormatter.format(lastUpdate.atZone(ZoneId.systemDefault()))
                        ) + " "
                    }
                )
            }
        }
    }

}
