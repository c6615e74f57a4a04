// Stands in for Play services location's internal service proxy and result callbacks (play-services-
// location keeps them internal), under the names the sources give them: the location manager service,
// and the binders through which it answers an add-geofences call into the waiting task.
package app.location

import android.os.Binder
import android.os.IBinder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.D_2
import com.google.android.gms.tasks.TaskCompletionSource

class LocationServiceProxy(remote: IBinder) :
    D_2(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService")

/** Completes [source] with the status the service answers. */
open class GeofencesStub(private val kind: Int, private val source: TaskCompletionSource<*>) : Binder() {
    fun onResult(status: Status) {
        if (status.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            (source as TaskCompletionSource<Any?>).trySetResult(null)
        } else {
            source.trySetException(ApiException(status))
        }
    }
}

class GeofencesWithCallbackStub(callback: Any?, source: TaskCompletionSource<*>) : GeofencesStub(1, source)
