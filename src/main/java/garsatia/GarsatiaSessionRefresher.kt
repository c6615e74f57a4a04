package garsatia

import com.garsatia.core.GarsatiaSDK
import evvobex.GarsatiaTrackCallback
import evvobex.GarsatiaTracker

/**
 * Renews the Garsatia device session before a payment is created: sends a fresh fingerprint
 * when the guard is active; otherwise (no consent, SDK not ready) does nothing.
 */
class GarsatiaSessionRefresher(private val garsatiaGuard: GarsatiaTracker) {
    fun execute() {
        if (!garsatiaGuard.isActive) return
        GarsatiaSDK.getSharedInstance()?.trackFingerprint(GarsatiaTrackCallback(1))
    }
}
