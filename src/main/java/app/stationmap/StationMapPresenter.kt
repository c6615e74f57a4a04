package app.stationmap

import android.os.RemoteException
import android.view.View
import app.bridge2.MultiTypeDelegate
import app.booking3.GoogleMapHandle
import app.checkout.adapters.MapStyleFactory
import app.core2.DispatchHandler
import app.marker.ParcelHelper
import app.map.sheet.LayoutOnceBottomSheetCallback
import app.map.sheet.MapBottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback as MapStrategyResult
import app.notification2.EventHandler
import app.resources.Drawables
import app.resources.Ids
import app.resources.MapStyles
import app.resources4.DimenRes
import app.services.MultiRoleHolder
import app.ui.state.Registry
import camera.CameraUpdate
import com.google.android.gms.internal.measurement.D_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import de.braberio.connections.ui.stations.StationDetailActivity
import loading.LoadingState
import map.MapUiModel
import mapmodel.MapStyleLoader
import mapmodel.MarkerBuilder
import maps.MapCallbackStub
import maps.MapFragment
import maps.MapsHelper
import presenter.MapPresenter

internal class StationMapPresenter(
    val stationActivity: StationDetailActivity,
    var stationInfo: MapUiModel,
    var location: LatLng,
    val iconProvider: DispatchHandler,
    val showLocationOnMap: MapStyleFactory,
    val getScaledBitmapDescriptor: Registry,
    val getGoogleMapStyleId: MultiTypeDelegate,
) : MapPresenter() {

    val loadingState = LoadingState()
    lateinit var onReady: () -> Any?

    lateinit var map: MultiRoleHolder

    lateinit var mapFragment: MapFragment

    override fun createBottomSheetCallback(toolbarContainer: View): MapStrategyResult {
        return MapBottomSheetCallback(LayoutOnceBottomSheetCallback(), mapFragment, map, location, toolbarContainer)
    }

    override fun setup(callback: () -> Any?) {
        // setup must run before refresh or setBottomPadding, because those touch mapFragment while
        // map is not yet initialized.
        mapFragment = MapFragment()

        // Assigned before the map is requested, because configureMap invokes onReady once the map
        // arrives.
        onReady = callback
        mapFragment.getMapAsync(MapReadyListener(this))

        val fragmentManager = stationActivity.supportFragmentManager
        fragmentManager
            .beginTransaction()
            .add(Ids.asd_map_container, mapFragment, null)
            .commit()
    }

    override fun isMapLoaded(): Boolean {
        return loadingState.isLoaded
    }

    override fun refresh() {
        if (::map.isInitialized) {
            map.requestRefresh()
        } else {
            mapFragment.getMapAsync(MapReadyNoOp())
        }
    }

    override fun onLocationChanged(location: LatLng, info: MapUiModel) {
        // An unchanged location is ignored, so repeated updates don't add a second marker or
        // restyle the map.
        if (location != this.location) {
            // stationInfo is only replaced together with a new location.
            this.stationInfo = info
            this.location = location
            // Before the map is ready the new values are only stored, and configureMap reads them
            // when the map arrives.
            if (::map.isInitialized) {
                try {
                    val delegate: D_2 = map.first as GoogleMapHandle
                    delegate.R(delegate.O(), 14)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // Re-runs the whole setup, which adds a marker, re-registers the listeners and
                // invokes onReady again.
                configureMap(map)
            }
        }
    }

    override fun setBottomPadding(i: Int) {
        if (::map.isInitialized) {
            map.sendIntPair(0, i)
        } else {
            // The padding is held by the callback and applied once the map is ready.
            mapFragment.getMapAsync(PaddingCallback(i))
        }
    }

    /**
     * Needs location, stationInfo and onReady already set. Each call adds one marker, sets the
     * style, listeners and camera, and calls onReady last.
     */
    fun configureMap(readyMap: MultiRoleHolder) {
        val markerOptions = MarkerBuilder()

        markerOptions.position = location
        markerOptions.title = stationInfo.stationName
        markerOptions.snippet = stationInfo.stationSnippet

        // The pin is scaled to flix_spacer_48 in both width and height.
        markerOptions.icon = getScaledBitmapDescriptor(
            stationActivity,
            Drawables.ic_location_pin,
            DimenRes.flix_spacer_48,
            DimenRes.flix_spacer_48
        )

        readyMap.addMarker(markerOptions)

        val delegate: D_2 = readyMap.first as GoogleMapHandle

        val defaultMapStyle = MapStyles.default_map_style
        val rtiMapIndiaStyle = MapStyles.rti_map_india_style
        // Indian locales get their own style, and every other locale uses the default.
        readyMap.setMapStyle(
            MapStyleLoader.fromRawResource(
                stationActivity,
                if (getGoogleMapStyleId.localeChecker.isIndianLocale()) rtiMapIndiaStyle else defaultMapStyle
            )
        )

        val uiSettings = readyMap.getUiSettings()
        uiSettings.setVisibleRemote(false)

        // listeners and the camera update are passed to the map delegate as binder transactions
        try {
            val stub = MapCallbackStub(MapCameraListener(this))
            val parcel = delegate.O()
            ParcelHelper.writeBinder(parcel, stub)
            delegate.R(parcel, 32)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Centres the camera on the station at zoom level 16.
        val cameraUpdateHolder: EventHandler = MapsHelper.newLatLngZoom(location, 16.0f)
        try {
            val cameraUpdate = cameraUpdateHolder.wrapped as CameraUpdate
            val parcel = delegate.O()
            ParcelHelper.writeBinder(parcel, cameraUpdate)
            delegate.R(parcel, 4)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        try {
            val stub = MapCallbackStub(MapCameraListener(this), 0.toByte())
            val parcel = delegate.O()
            ParcelHelper.writeBinder(parcel, stub)
            delegate.R(parcel, 28)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        try {
            // loadingState is registered here, and isMapLoaded reads its isLoaded flag.
            val stub = MapCallbackStub(loadingState)
            val parcel = delegate.O()
            ParcelHelper.writeBinder(parcel, stub)
            delegate.R(parcel, 42)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Runs only after style, listeners and camera have been applied.
        onReady.invoke()
    }
}
