/*
 * Looks up a fingerprint emitter in a registry map and collects its events through a rate-limited
 * chain into per-action handling, logging failures instead of throwing them.
 */
package app.fingerprint2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import logging.AppLog.logger as Logger
import app.fingerprint.FingerprintEmitter

class FingerprintEmitterCollector(
    private val emitterRegistry: Map<String, Any>,
) {

    suspend fun CoroutineScope.collect() {
        try {
            // A missing key or null entry leaves the chain skipped, while an entry of another type
            // throws and is logged below.
            val emitter =
                emitterRegistry["fingerprint emitter"] as FingerprintEmitter?
            emitter?.flow
                ?.onEmitterEvent()
                ?.rateLimited()
                ?.collect { action -> onAction(action) }
        } catch (e: Exception) {
            // Rethrows when the coroutine is cancelled, so cancellation is not logged as an error.
            this.coroutineContext.ensureActive()
            Logger.tag(TAG)
            Logger.error("Error while collecting an emitter event : ${e.message}")
        }
    }



    companion object {
        private const val TAG = "RateLimiter"
    }
}
