package trip

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.consent.flow2.ConsentRunner
import app.event.ConsumableEvent
import app.resources.R
import app.trip.TripInfo
import app.zalletra.ZalleTraPreferencesFactory

/**
 * The real-time trip card (view_trip_info_card, TripCardBinding) over the trip that the loader put
 * into [state]: origin and destination, the expected departure and arrival (the scheduled one struck
 * through, and the expected one in the delay colour, when late), the trip's progress, and whether it
 * can be shared. Its buttons track through [actions] and post their [events] (stops and times, share).
 */
class TripViewModel(
    private val state: TripInfoState,
    val actions: ConsentRunner,
    val surveyPreferences: ZalleTraPreferencesFactory,
) {
    val nameText: ObservableField<String> get() = state.originName
    val timeText: ObservableField<String> get() = state.destinationName
    val titleText: ObservableField<CharSequence> get() = state.departureStrike
    val titleVisible: ObservableBoolean get() = state.departureDelayed
    val durationText: ObservableField<CharSequence> get() = state.departureText
    val priceText: ObservableField<CharSequence> get() = state.arrivalStrike
    val priceVisible: ObservableBoolean get() = state.arrivalDelayed
    val detailText: ObservableField<CharSequence> get() = state.arrivalText
    val progress: ObservableInt get() = state.progress
    val shareVisible: ObservableBoolean get() = state.tripSharingEnabled
    val bannerVisible: ObservableBoolean get() = state.loaded

    /** The colour of the expected departure: the delay colour while the departure is late, else the text's own (0). */
    val durationUnit: ObservableInt = object : ObservableInt(state.departureDelayed) {
        override fun get(): Int = if (state.departureDelayed.get()) R.color.flix_error else 0
    }

    /** The colour of the expected arrival, as [durationUnit]. */
    val detailUnit: ObservableInt = object : ObservableInt(state.arrivalDelayed) {
        override fun get(): Int = if (state.arrivalDelayed.get()) R.color.flix_error else 0
    }

    /** The order the trip belongs to (for sharing). */
    val tripId: String? get() = state.tripId

    val tripInfo: TripInfo? get() = state.tripInfo

    val events = MutableLiveData<ConsumableEvent<TripAction>>()
}
