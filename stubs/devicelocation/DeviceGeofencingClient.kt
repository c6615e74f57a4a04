// Stand-in for the device's geofences as Google Play services' geofencing client keeps them
// (com.google.android.gms.location.GeofencingClient, served by play-services-location): Play services
// don't run under Robolectric, so its add and remove calls never complete there. The app's geofencing
// client (AppComponent's locationProvider, which RegisterGeofencingReceiver uses) is this one: it keeps the
// added geofences by request id with the pending intent they fire, removes them by pending intent or id,
// and answers each call with a completed task. Nothing fires a geofence here; the members the app
// doesn't call throw UnsupportedOperationException.
package devicelocation

import android.app.PendingIntent
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DeviceGeofencingClient : GeofencingClient {

    /** A registered geofence and the pending intent its transitions fire. */
    class Registered(val geofence: Geofence, val intent: PendingIntent)

    private val registered = LinkedHashMap<String, Registered>()

    /** The registered geofences by request id. */
    val geofences: Map<String, Registered>
        @Synchronized get() = LinkedHashMap(registered)

    /** A geofence added again under the same request id replaces the earlier one. */
    @Synchronized
    override fun addGeofences(request: GeofencingRequest, intent: PendingIntent): Task<Void> {
        for (geofence in request.geofences) {
            registered[geofence.requestId] = Registered(geofence, intent)
        }
        return Tasks.forResult(null)
    }

    @Synchronized
    override fun removeGeofences(intent: PendingIntent): Task<Void> {
        registered.values.removeAll { it.intent == intent }
        return Tasks.forResult(null)
    }

    @Synchronized
    override fun removeGeofences(requestIds: List<String>): Task<Void> {
        requestIds.forEach { registered.remove(it) }
        return Tasks.forResult(null)
    }

    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> =
        throw UnsupportedOperationException("not part of the device stand-in")
}
