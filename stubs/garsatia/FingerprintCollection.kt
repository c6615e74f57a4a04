// Stands in for the Garsatia SDK's fingerprint collection (com.garsatia, not in the sources): the two flow
// operators app.fingerprint2.FingerprintEmitterCollector applies to its emitter's flow, and the collector's
// action on each fingerprint request, which enqueues the SDK's upload (util.GarsatiaSendFingerprintTask).
package app.fingerprint2

import com.garsatia.core.GarsatiaSDK
import com.garsatia.core.callback.GarsatiaRequestCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import util.GarsatiaSendFingerprintTask

/** The emitter's events as the fingerprint requests they are: each carries the request's callback, or null. */
fun Flow<Any?>.onEmitterEvent(): Flow<GarsatiaRequestCallback?> = map { it as GarsatiaRequestCallback? }

/** Requests that come while one is being handled are folded into the newest. */
fun <T> Flow<T>.rateLimited(): Flow<T> = conflate()

/** Takes the fingerprint: enqueues its upload and answers the request's callback. */
fun FingerprintEmitterCollector.onAction(action: GarsatiaRequestCallback?) {
    val sdk = GarsatiaSDK.getSharedInstance() ?: return
    GarsatiaSendFingerprintTask(sdk.application, sdk.apiKey, null).enqueue()
    action?.success(arrayOf(sdk.payload("fingerprint")))
}
