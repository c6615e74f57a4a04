package maps

import android.content.Intent
import android.net.Uri
import de.braberio.connections.ui.stations.StationDetailActivity
import app.logging.Logger as ErrorReporter
import app.stationmap.MapClickListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import mapload.MapLoadFlag
import java.util.Locale

/**
 * One stub serves the station map's listener interfaces. The constructor fixes the interface and
 * the type that the callbacks check. (The map's binder forms of the marker-click, my-location and
 * camera-idle listeners, which the exploration map now sets on the map itself, are not here.)
 */
internal class MapCallbackStub : GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnMapLoadedCallback {
    // Selects which listener callback this stub dispatches to.
    val type: Int
    val listener: Any

    /**
     * The Byte parameter sets this overload apart from the one-argument MapClickListener
     * constructor, which binds another interface.
     */
    constructor(listener: MapClickListener, discriminator: Byte) {
        this.type = 5
        this.listener = listener
    }

    constructor(listener: MapClickListener) {
        this.type = 1
        this.listener = listener
    }

    constructor(listener: MapLoadFlag) {
        this.type = 3
        this.listener = listener
    }

    /** Opens the marker's place in a maps app, or else on the web. */
    override fun onInfoWindowClick(marker: Marker) {
        if (type != 1) return
        val controller = (listener as MapClickListener).controller
        val context = controller.mapFragment.requireActivity()
        val locationName: String = marker.title!!
        val latitude = marker.position.latitude
        val longitude = marker.position.longitude

        // A fixed locale keeps the decimal point, so 52.5 stays "52.500000" and not
        // "52,500000". A comma there would break the "lat,lng" query.
        val locale = Locale.US
        val geoUri =
            Uri.parse("geo:0,0?q=" + String.format(locale, "%f,%f", latitude, longitude) + "(" + locationName + ")")

        val intent = Intent(Intent.ACTION_VIEW, geoUri)

        // The geo: URI is tried first. Failing that, the same intent is retried with a
        // web search URL, and if nothing handles that either, the failure is reported.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            intent.data = Uri.parse("https://www.google.com/maps/search/?api=1&query=" +
                    String.format(locale, "%f,%f", latitude, longitude))

            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                ErrorReporter.report(Throwable("No application can handle http intent"))
            }
        }
    }

    override fun onMapLoaded() {
        if (type != 3) return
        (listener as MapLoadFlag).loaded = true
    }

    /** A tap on the map collapses the station's bottom sheet; the tapped point is not used. */
    override fun onMapClick(point: LatLng) {
        if (type != 5) return
        val activity: StationDetailActivity = (listener as MapClickListener).controller.stationActivity
        val bottomSheetBehavior = activity.bottomSheetBehavior!!
        // The state is only set when it differs from STATE_COLLAPSED, which avoids a redundant call.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            activity.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
