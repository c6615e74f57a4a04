package maps

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.RemoteException
import caldalio.CitySelectionCallback
import com.google.android.gms.internal.measurement.D_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import de.braberio.connections.ui.stations.StationDetailActivity
import app.logging.Logger as ErrorReporter
import mapload.MapLoadFlag
import mapsbinder.BinderStub
import app.marker.MarkerDelegateProxy
import app.marker.MarkerDelegateStub
import app.marker.ParcelHelper
import markers.MapMarker
import stationmap.MapClickListener
import java.util.Locale

/**
 * One stub serves six listener interfaces. The constructor fixes the interface descriptor and the
 * type that dispatchTransaction switches on.
 */
class MapCallbackStub : BinderStub {
    // Selects which listener callback this stub dispatches to.
    val type: Int
    val listener: Any

    constructor(listener: Amenity) : super(
        "com.google.android.gms.maps.internal.IOnMarkerClickListener",
        3
    ) {
        this.type = 0
        this.listener = listener
    }

    /**
     * The Byte parameter sets this overload apart from the one-argument MapClickListener
     * constructor, which binds another interface.
     */
    constructor(listener: MapClickListener, discriminator: Byte) : super(
        "com.google.android.gms.maps.internal.IOnMapClickListener",
        3
    ) {
        this.type = 5
        this.listener = listener
    }

    constructor(listener: MapClickListener) : super(
        "com.google.android.gms.maps.internal.IOnInfoWindowClickListener",
        3
    ) {
        this.type = 1
        this.listener = listener
    }

    constructor(listener: NativeRootLib) : super(
        "com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener",
        3
    ) {
        this.type = 2
        this.listener = listener
    }

    constructor(listener: MapLoadFlag) : super(
        "com.google.android.gms.maps.internal.IOnMapLoadedCallback",
        3
    ) {
        this.type = 3
        this.listener = listener
    }

    constructor(listener: CitySelectionCallback) : super(
        "com.google.android.gms.maps.internal.IOnCameraIdleListener",
        3
    ) {
        this.type = 4
        this.listener = listener
    }

    /**
     * Each branch only handles transaction code 1. Any other code or type returns false.
     */
    override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel): Boolean {
        val i2 = listener
        when (type) {
            0 -> {
                if (code == 1) {
                    val delegate = MarkerDelegateStub.asInterface(data.readStrongBinder())
                    // Reading of the incoming parcel is finished before the listener runs.
                    ParcelHelper.finishReading(data)
                    val marker = MapMarker(delegate)
                    val handled = (i2 as Amenity).onMarkerClick(marker)
                    reply.writeNoException()
                    // The listener's result goes out as 1 or 0, after the no-exception header.
                    reply.writeInt(if (handled) 1 else 0)
                    return true
                }
            }

            1 -> {
                if (code == 1) {
                    val delegate = MarkerDelegateStub.asInterface(data.readStrongBinder())
                    ParcelHelper.finishReading(data)
                    val marker = MapMarker(delegate)
                    val controller = (i2 as MapClickListener).controller
                    val context = controller.mapFragment.requireActivity()
                    // The marker title comes from a remote call, and a failure is rethrown
                    // unchecked.
                    val title: String? = try {
                        val proxy: D_2 = marker.delegate as MarkerDelegateProxy
                        val titleReply = proxy.f(proxy.O(), 6)
                        val readTitle = titleReply.readString()
                        titleReply.recycle()
                        readTitle
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    val locationName: String = title!!
                    val latitude = marker.position().latitude
                    val longitude = marker.position().longitude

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

                    reply.writeNoException()
                    return true
                }
            }

            2 -> {
                if (code == 1) {
                    (i2 as NativeRootLib).onMyLocationButtonClick()
                    reply.writeNoException()
                    // The click is always reported as not consumed.
                    reply.writeInt(0)
                    return true
                }
            }

            3 -> {
                if (code == 1) {
                    (i2 as MapLoadFlag).loaded = true
                    reply.writeNoException()
                    return true
                }
            }

            4 -> {
                if (code == 1) {
                    (i2 as CitySelectionCallback).listener.onCameraIdle()
                    reply.writeNoException()
                    return true
                }
            }

            else -> {
                if (code == 1) {
                    // The clicked position is read off the parcel but not used.
                    if (data.readInt() != 0) {
                        LatLng.CREATOR.createFromParcel(data)
                    }
                    ParcelHelper.finishReading(data)
                    // The listener's screen owner must be a StationDetailActivity, or this cast
                    // throws.
                    val activity = (i2 as MapClickListener).controller.screen.owner as StationDetailActivity
                    val bottomSheetBehavior = activity.bottomSheetBehavior!!
                    // The state is only set when it differs from 4, which avoids a redundant call.
                    if (bottomSheetBehavior.state != 4) {
                        activity.bottomSheetBehavior!!.state = 4
                    }

                    reply.writeNoException()
                    return true
                }
            }
        }
        return false
    }
}
