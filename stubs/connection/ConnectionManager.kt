// Stands in for play-services-base's API connection manager (GoogleApiManager), which the library
// keeps internal, under the names TripNotificationBuilder gives it: the handler that connection results are
// posted to and the callbacks registered per API key. A plain working stand-in; nothing connects.
package connection

import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import java.util.concurrent.ConcurrentHashMap

/** The key an API's connection callback is registered under. */
data class ConnectionKey(val apiName: String)

/** Told the result of connecting the API it was registered for. */
fun interface ConnectionCallback {
    fun onConnectionResult(result: ConnectionResult)
}

/** Posts connection results on [handler] and hands each to the callback registered for its key. */
class ConnectionManager(val handler: Handler = Handler(Looper.getMainLooper())) {
    val callbacks: MutableMap<ConnectionKey, ConnectionCallback> = ConcurrentHashMap()
}
