package app.realtime.trip

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import app.di.executors.getParcelableCompat
import app.resources.Drawables
import app.trip.TripMetadata
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata
import map.marker.RtiMarker
import map.marker.TripIconType
import mapping.toTripMetadata

/** The trip's markers as the map screen draws them; [isFullyLoaded] once the trip info has loaded. */
class TripPoints(markers: List<RtiMarker>, val isFullyLoaded: Boolean) : List<RtiMarker> by markers

/** The marker's kind, as the map screen sorts its points. */
val RtiMarker.tripPointType: TripIconType get() = type

/** Stops, departures, arrivals and interconnections are stop points; vehicles are not. */
fun TripIconType.isStopPoint(): Boolean = when (this) {
    TripIconType.BUS_ACTIVE, TripIconType.BUS_INACTIVE, TripIconType.TRAIN_ACTIVE, TripIconType.TRAIN_INACTIVE -> false
    else -> true
}

private val RtiMarker.latLng: LatLng get() = LatLng(coordinates.latitude, coordinates.longitude)

fun List<RtiMarker>.polyLineOptions(): PolylineOptions = PolylineOptions().addAll(map { it.latLng })

fun List<RtiMarker>.polygonOptions(): PolygonOptions = PolygonOptions().addAll(map { it.latLng })

/** One icon for each marker that one of [icons] draws, the first that draws its type. */
fun List<RtiMarker>.pick(vararg icons: TripIcon): List<PlacedTripIcon> =
    mapNotNull { marker -> icons.firstOrNull { it.draws(marker.type) }?.placeAt(marker) }

/** A kind of icon on the trip map: the marker types it draws, each with its drawable. */
abstract class TripIcon(private val drawables: Map<TripIconType, Int>) {
    fun draws(type: TripIconType): Boolean = type in drawables
    fun placeAt(marker: RtiMarker): PlacedTripIcon = PlacedTripIcon(drawables.getValue(marker.type), marker)
}

class ArrivalIcon : TripIcon(mapOf(
    TripIconType.ARRIVAL_ACTIVE to Drawables.ic_rti_arrival_active,
    TripIconType.ARRIVAL_INACTIVE to Drawables.ic_rti_arrival_inactive,
))

class DepartureIcon : TripIcon(mapOf(
    TripIconType.DEPARTURE_ACTIVE to Drawables.ic_rti_departure_active,
    TripIconType.DEPARTURE_INACTIVE to Drawables.ic_rti_departure_inactive,
))

class StationIcon : TripIcon(mapOf(
    TripIconType.STOP_ACTIVE to Drawables.ic_rti_stop_active,
    TripIconType.STOP_INACTIVE to Drawables.ic_rti_stop_inactive,
    TripIconType.INTERCONNECTION_ACTIVE to Drawables.ic_rti_interconnection_active,
    TripIconType.INTERCONNECTION_INACTIVE to Drawables.ic_rti_interconnection_inactive,
))

class BusIcon : TripIcon(mapOf(
    TripIconType.BUS_ACTIVE to Drawables.ic_rti_bus_active,
    TripIconType.BUS_INACTIVE to Drawables.ic_rti_bus_inactive,
))

class TrainIcon : TripIcon(mapOf(
    TripIconType.TRAIN_ACTIVE to Drawables.ic_rti_train_active,
    TripIconType.TRAIN_INACTIVE to Drawables.ic_rti_train_inactive,
))

/** The user's own position is the map's my-location layer: no trip marker is drawn with it. */
class UserLocationIcon : TripIcon(emptyMap())

/** An icon at its marker: its bitmap, its marker options, and the type that a tap on it reports. */
class PlacedTripIcon(private val drawableRes: Int, private val marker: RtiMarker) {
    val trackingPoint: TripIconType? get() = marker.type

    fun bitmap(context: Context): Bitmap = AppCompatResources.getDrawable(context, drawableRes)!!.toBitmap()

    fun markerOptions(bitmap: Bitmap): MarkerOptions =
        MarkerOptions().position(marker.latLng).title(marker.title).icon(bitmap)
}

/** Shows a marker's title as its info window's contents; a marker without a title has none. */
class TripInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? =
        marker.title?.let { title -> TextView(context).apply { text = title } }
}

/** The parcelable of class [T] under [key], or null. */
inline fun <reified T : Parcelable> Bundle.bundle(key: String): T? = getParcelableCompat(key, T::class.java)

/** The trip's rides as real-time info loads them. */
fun ParcelableTripMetadata.track(): TripMetadata = toTripMetadata()
