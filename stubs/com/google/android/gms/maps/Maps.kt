// Stands in for Google Maps for Android (com.google.android.gms.maps, play-services-maps), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers: the map
// draws nothing.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion

/** A camera move: the target and zoom, or the bounds to show. */
class CameraUpdate internal constructor(
    @JvmField val target: LatLng?,
    @JvmField val zoom: Float?,
    @JvmField val bounds: LatLngBounds?,
    @JvmField val padding: Int,
)

object CameraUpdateFactory {
    @JvmStatic fun newLatLng(latLng: LatLng): CameraUpdate = CameraUpdate(latLng, null, null, 0)
    @JvmStatic fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng, zoom, null, 0)
    @JvmStatic fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate(bounds.center, null, bounds, padding)
    @JvmStatic fun zoomTo(zoom: Float): CameraUpdate = CameraUpdate(null, zoom, null, 0)
}

/** The map: keeps its camera and markers; draws nothing. */
class GoogleMap {
    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnMapClickListener { fun onMapClick(point: LatLng) }
    fun interface OnInfoWindowClickListener { fun onInfoWindowClick(marker: Marker) }
    fun interface OnMapLoadedCallback { fun onMapLoaded() }

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)
        private set
    private val markers = ArrayList<Marker>()
    private var markerClick: OnMarkerClickListener? = null
    private var cameraIdle: OnCameraIdleListener? = null
    private var mapClick: OnMapClickListener? = null
    private var infoWindowClick: OnInfoWindowClickListener? = null

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = CameraPosition(update.target ?: cameraPosition.target, update.zoom ?: cameraPosition.zoom)
        cameraIdle?.onCameraIdle()
    }
    fun animateCamera(update: CameraUpdate) = moveCamera(update)
    fun addMarker(options: MarkerOptions): Marker = Marker(options.position, options.title).also { markers.add(it) }
    fun clear() = markers.clear()
    fun markers(): List<Marker> = markers.toList()
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClick = listener }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { cameraIdle = listener }
    fun setOnMapClickListener(listener: OnMapClickListener?) { mapClick = listener }
    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) { infoWindowClick = listener }
    /** A user's tap on the map at [point], or on [marker]'s info window: the listener set for it runs. */
    fun tapMap(point: LatLng) = mapClick?.onMapClick(point)
    fun tapInfoWindow(marker: Marker) = infoWindowClick?.onInfoWindowClick(marker)
    /** There are no tiles to load: the map counts as loaded at once. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) { callback?.onMapLoaded() }
    /** Lines and areas are kept, not drawn. */
    fun addPolyline(options: com.google.android.gms.maps.model.PolylineOptions) =
        com.google.android.gms.maps.model.Polyline(options.points.toList())
    fun addPolygon(options: com.google.android.gms.maps.model.PolygonOptions) =
        com.google.android.gms.maps.model.Polygon(options.points.toList())

    /** Builds the views of a marker's info window. */
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): android.view.View?
        fun getInfoContents(marker: Marker): android.view.View?
    }
    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {}
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {}
    fun setMyLocationEnabled(enabled: Boolean) {}

    /** The style last set; kept, not drawn. */
    var mapStyle: MapStyleOptions? = null
        private set
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        mapStyle = style
        return true
    }

    /** What the camera shows, worked out from its target and zoom. */
    val projection: Projection get() = Projection(cameraPosition)

    /** The map's controls that the screens switch on; kept, not drawn. */
    val uiSettings = UiSettings()
}

/** Turns the camera into the region it shows: 360 degrees of longitude at zoom 0, half per zoom step. */
class Projection internal constructor(camera: CameraPosition) {
    val visibleRegion: VisibleRegion

    init {
        val halfWidth = 180.0 / Math.pow(2.0, camera.zoom.toDouble())
        val halfHeight = halfWidth / 2
        val t = camera.target
        val south = LatLng(t.latitude - halfHeight, t.longitude - halfWidth)
        val north = LatLng(t.latitude + halfHeight, t.longitude + halfWidth)
        visibleRegion = VisibleRegion(
            south, LatLng(south.latitude, north.longitude),
            LatLng(north.latitude, south.longitude), north,
            LatLngBounds(south, north),
        )
    }
}

/** Which of the map's own buttons show. */
class UiSettings {
    var isMyLocationButtonEnabled = false
    var isZoomControlsEnabled = false
    var isMapToolbarEnabled = true
    var isCompassEnabled = true
    var isScrollGesturesEnabled = true
    var isZoomGesturesEnabled = true
    var isTiltGesturesEnabled = true
    var isRotateGesturesEnabled = true
    fun setAllGesturesEnabled(enabled: Boolean) {
        isScrollGesturesEnabled = enabled
        isZoomGesturesEnabled = enabled
        isTiltGesturesEnabled = enabled
        isRotateGesturesEnabled = enabled
    }
}

fun interface OnMapReadyCallback { fun onMapReady(map: GoogleMap) }

/** A map view: an empty frame; getMapAsync hands over a map that draws nothing. */
open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    private val map = GoogleMap()
    fun getMapAsync(callback: OnMapReadyCallback) { post { callback.onMapReady(map) } }
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onLowMemory() {}
    fun onSaveInstanceState(outState: Bundle) {}
}

/** A fragment that shows a [MapView]; a map asked for before its view is there is handed over then. */
open class SupportMapFragment : Fragment() {
    private var mapView: MapView? = null
    private val pending = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(inflater.context).also { view ->
            mapView = view
            pending.forEach(view::getMapAsync)
            pending.clear()
        }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView = null
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        mapView?.getMapAsync(callback) ?: pending.add(callback)
    }
}
