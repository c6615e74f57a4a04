// Stands in for Google Play services' messenger IPC client of Firebase Cloud Messaging (not served),
// under the names the sources give it (app.util.mappers.ModelMappers.setProxyRetention): requests
// numbered by the client; nothing leaves the device, so a one-way request succeeds at once.
package ipc

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** A request to Play services: its [id], the operation ([what]), its data and whether it is one-way. */
class ServiceRequest(@JvmField val id: Int, @JvmField val what: Int, @JvmField val data: Bundle, @JvmField val oneWay: Int)

class MessengerClient private constructor(@JvmField val context: Context) {
    /** The id the next request takes; callers take it under the client's lock. */
    @JvmField var nextRequestId: Int = 1

    fun send(request: ServiceRequest): Task<Bundle?> = Tasks.forResult(null)

    companion object {
        private var instance: MessengerClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerClient =
            instance ?: MessengerClient(context.applicationContext ?: context).also { instance = it }
    }
}
