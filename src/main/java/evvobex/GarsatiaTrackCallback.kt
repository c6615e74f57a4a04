/*
 * Logs the result of one tracked Garsatia request, picking the event label from the operation code
 * given at construction. GarsatiaInstanceCallback and GarsatiaCartCallback create it with codes 0
 * to 5, and their labels must match the branches here. A failure is logged as a RuntimeException
 * that wraps the SDK message. A success logs only the label.
 */
package evvobex

import app.logging.Logger
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.ResponsePayload

public class GarsatiaTrackCallback(
    // Selects which tracked Garsatia event this callback reports on
    private val operation: Int
) : GarsatiaRequestCallback() {
    /**
     * A null error message logs nothing, so that failure leaves no trace.
     */
    override fun failure(error: GarsatiaError) {
        when(operation) {
            0 -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackAddToCart:error: $it"))
            }
            1 -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackFingerprint:error: $it"))
            }
            2 -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackPage:error: $it"))
            }
            3 -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackRemoveFromCart:error: $it"))
            }
            4 -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackSearch:error: $it"))
            }
            else -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackViewContent:error: $it"))
            }
        }
    }

    /**
     * The response payloads are ignored; a null or empty array logs the same line.
     */
    override fun success(responsePayloads: Array<out ResponsePayload>?) {
        when(operation) {
            0 -> Logger.log("Garsatia:trackAddToCart:success")
            1 -> Logger.log("Garsatia:trackFingerprint:success")
            2 -> Logger.log("Garsatia:trackPage:success")
            3 -> Logger.log("Garsatia:trackRemoveFromCart:success")
            4 -> Logger.log("Garsatia:trackSearch:success")
            else -> Logger.log("Garsatia:trackViewContent:success")
        }
    }
}
