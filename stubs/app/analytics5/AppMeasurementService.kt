// Stands in for the Firebase measurement engine's service (play-services-measurement, which no registry
// serves), under the name the project's sources give it: the upload callbacks hand it the outcome of an
// upload, which it logs; the app itself logs its events through FirebaseAnalytics (stubs/).
package app.analytics5

import android.util.Log
import com.google.android.gms.common.util.Clock
import com.google.android.gms.common.util.DefaultClock
import java.io.IOException

class AppMeasurementService {

    /** The engine's hub (app.analytics5.AppMeasurementHost, which stays with the app's sources), once made. */
    @JvmField var host: Any? = null

    private val scheduler = TaskExecutor()

    /** The worker the service's events wait on. */
    fun scheduler(): TaskExecutor = scheduler

    /** The clock the engine's timings read. */
    fun getClock(): Clock = DefaultClock.getInstance()

    /** A failed or finished upload of [name]: logged with its status and error. */
    fun logError(name: String?, status: Int, error: IOException?, response: ByteArray?, headers: Map<*, *>?) {
        Log.w(TAG, "upload $name: status $status, ${response?.size ?: 0} bytes", error)
    }

    /** The outcome of the upload of [name]: logged with its status and error. */
    fun handleResult(name: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        Log.d(TAG, "upload result $name: status $status, ${body?.size ?: 0} bytes", error)
    }

    private companion object {
        const val TAG = "FA"
    }
}
