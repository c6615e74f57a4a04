package trip

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.trip.TripInfo
import remoteconfig.RemoteConfig2
import ticket.display.TripTimeFormatter

/**
 * The real-time trip card: origin and destination, expected departure and arrival (with the
 * scheduled time struck through when delayed), how far along the trip is (0 to 100), and whether
 * the trip can be shared. The trip info loader fills it.
 */
class TripInfoState(
    val featureFlags: RemoteConfig2,
    val formatter: TripTimeFormatter,
) {
    var tripId: String? = null
    var tripInfo: TripInfo? = null
    val tripSharingEnabled = ObservableBoolean(false)
    val originName = ObservableField<String>()
    val destinationName = ObservableField<String>()
    val departureDelayed = ObservableBoolean(false)
    val departureStrike = ObservableField<CharSequence>()
    val departureText = ObservableField<CharSequence>()
    val arrivalDelayed = ObservableBoolean(false)
    val arrivalStrike = ObservableField<CharSequence>()
    val arrivalText = ObservableField<CharSequence>()
    val progress = ObservableInt(0)
    val loaded = ObservableBoolean(false)
}
