package jobs

import android.os.Bundle
import app.analytics5.AppMeasurementHost
import app.analytics5.AppMeasurementService
import app.payments.DispatchingHandler

/**
 * An app event waiting on the measurement service's scheduler (DispatchingHandler's event listener):
 * run, it is logged through the service's host, when there is one. [kind] says which task it is.
 */
class QueuedTask(
    private val listener: DispatchingHandler,
    private val appId: String?,
    private val eventName: String?,
    private val params: Bundle?,
    val kind: Int,
) : Runnable {
    override fun run() {
        val host = (listener.delegate as AppMeasurementService).host as AppMeasurementHost? ?: return
        host.logEvent(appId ?: return, eventName ?: return, params, true, false, System.currentTimeMillis())
    }
}
