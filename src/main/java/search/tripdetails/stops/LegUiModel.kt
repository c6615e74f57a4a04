/*
 * Holds the display and accessibility data for one leg row in the trip-details list. The
 * tripPosition bit flags are decoded into showStart and showEnd, and the same number is passed to
 * LegContentDescription. The model owns five ObservableField subclasses, each holding a reference
 * back to this model. They build their text lazily in get(), so creating them during construction
 * only stores the reference. state carries station-location events as consumable LiveData values.
 */
package search.tripdetails.stops

import androidx.lifecycle.MutableLiveData
import app.brand.details.BrandItemState
import app.consent.flow2.ConsentRunner as Analytics
import app.model2.DateTime
import app.search.model.ParcelableSearchTripStation as SearchTripStation
import app.ui.model.IntermediateStopsUiModel
import app.ui.model.LegTransportationTypeUiModel
import app.ui.model.AmenitiesUiModelMapper
import theme.StringResolver

class LegUiModel(
        val analytics: Analytics,
        val departure: SearchTripStation,
        val arrival: SearchTripStation,
        val departureDateTime: DateTime,
        val arrivalDateTime: DateTime,
        tripPosition: Int,
        val journeyInfo: BrandItemState,
        val segment: AmenitiesUiModelMapper,
        val timeStart: CharSequence,
        val stationDepartureName: String,
        val timeEnd: CharSequence,
        val stationArrivalName: String,
        val duration: CharSequence,
        val expandInfo: IntermediateStopsUiModel,
        val transportType: LegTransportationTypeUiModel,
        val getStringFromResId: StringResolver
) : ExpandableItemBase() {

    /**
     * Bit 1 shows the start and bit 4 shows the end. For example, 5 sets both, 1 sets only the
     * start, 4 sets only the end, and 2 sets neither.
     */
    val showStart: Boolean = (tripPosition and 1) > 0
    val showEnd: Boolean = (tripPosition and 4) > 0

    /**
     * Both fields are written by LegContentDescription.get() and read back in that same call to
     * begin and end the spoken text.
     */
    var startDescription = ""
    var endDescription = ""

    /**
     * The departure provider uses type 3 and lands in the else branch of
     * AccessibilityTextProvider, which builds the departure-time text.
     */
    @JvmField internal val contentDescription = LegContentDescription(tripPosition, this)
    @JvmField internal val departureTimeDescription = AccessibilityTextProvider(3, this)
    @JvmField internal val arrivalTimeDescription = AccessibilityTextProvider(1, this)
    @JvmField internal val startStationDescription = AccessibilityTextProvider(2, this)
    @JvmField internal val endStationDescription = AccessibilityTextProvider(0, this)

    /**
     * liveState refers to this same MutableLiveData object.
     */
    val state = MutableLiveData<app.event.ConsumableEvent<ShowStationLocation>>()
    val liveState = state
}
