// Stand-in for the device's location as Google Play services' fused location provider gives it
// (com.google.android.gms.location.FusedLocationProviderClient, served by play-services-location): Play
// services don't run under Robolectric, so the app's location lookups (TabsModule, CityPickerModule) take
// this client. The device knows no location until a test sets one (setLastLocation); the members the app
// doesn't call throw UnsupportedOperationException.
package devicelocation

import android.app.PendingIntent
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class DeviceLocationClient : FusedLocationProviderClient {

    /** The device's last known location: none unless a test has set one. */
    override fun getLastLocation(): Task<Location> = Tasks.forResult(deviceLocation)

    override fun getLastLocation(request: LastLocationRequest): Task<Location> = unsupported()
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> = unsupported()
    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location> = unsupported()
    override fun getLocationAvailability(): Task<LocationAvailability> = unsupported()
    override fun flushLocations(): Task<Void> = unsupported()
    override fun removeLocationUpdates(intent: PendingIntent): Task<Void> = unsupported()
    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> = unsupported()
    override fun removeLocationUpdates(listener: LocationListener): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, listener: LocationListener, looper: Looper?): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: LocationListener): Task<Void> = unsupported()
    override fun setMockLocation(location: Location): Task<Void> = unsupported()
    override fun setMockMode(isMockMode: Boolean): Task<Void> = unsupported()
    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = unsupported()

    private fun unsupported(): Nothing = throw UnsupportedOperationException("not part of the device stand-in")

    companion object {
        @Volatile
        private var deviceLocation: Location? = null

        /** Sets the device's last known location (null for none); only tests call it. */
        @JvmStatic
        fun setLastLocation(location: Location?) {
            deviceLocation = location
        }
    }
}
