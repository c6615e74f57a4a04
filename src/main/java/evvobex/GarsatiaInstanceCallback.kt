package evvobex

import app.logging.Logger
import com.garsatia.core.GarsatiaSDK
import com.garsatia.core.callback.GarsatiaCallback
import com.garsatia.core.model.GarsatiaError

/**
 * Codes 0 to 3 expect payload to be a String (fingerprint customer id, page, search, view
 * content). Any other code expects the GarsatiaTracker being created. A wrong payload type throws
 * ClassCastException.
 */
public class GarsatiaInstanceCallback(
    // Selects which Garsatia call runs once the SDK instance is available
    private val operation: Int,
    private val payload: Any?
) : GarsatiaCallback<Any>() {
    /**
     * Code 0 is logged as getSharedInstance, while other codes are logged under the event that
     * would have followed it.
     */
    override fun failure(error: GarsatiaError) {
        when(operation) {
            0 -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:getSharedInstance:error: $it"))
            }
            1 -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackPage:error: $it"))
            }
            2 -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackSearch:error: $it"))
            }
            3 -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackViewContent:error: $it"))
            }
            else -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:createInstance:error: $it"))
            }
        }
    }

    /**
     * For codes 0 to 3, the value must be a non-null GarsatiaSDK. The create branch sets sdkReady
     * on the tracker, and that is the only place isActive can become true.
     */
    override fun success(o: Any?) {
        when(operation) {
            0 -> {
                Logger.log("Garsatia:getSharedInstance:success")
                (o as GarsatiaSDK?)!!.also {
                    // The customer id is assigned on the instance before trackFingerprint is
                    // called on it.
                    it.customerId = payload as String
                    it.trackFingerprint(GarsatiaTrackCallback(1))
                }
            }
            1 -> {
                Logger.log("Garsatia:getSharedInstance:success")
                (o as GarsatiaSDK?)!!.also {
                    // Sends the page with an empty properties map.
                    it.trackPage(payload as String, mutableMapOf(), GarsatiaTrackCallback(2))
                }
            }
            2 -> {
                Logger.log("Garsatia:getSharedInstance:success")
                (o as GarsatiaSDK?)!!.also {
                    // The first argument is a fixed label and the payload is the searched value.
                    // Codes 2, 4 and 5 match GarsatiaTrackCallback's page, search and view content
                    // labels.
                    it.trackSearch("Home", payload as String, GarsatiaTrackCallback(4))
                }
            }
            3 -> {
                Logger.log("Garsatia:getSharedInstance:success")
                (o as GarsatiaSDK?)!!.also {
                    it.trackViewContent("Search Result", payload as String, GarsatiaTrackCallback(5))
                }
            }
            else -> {
                (payload as GarsatiaTracker).sdkReady = true
                Logger.log("Garsatia:createInstance:success")
            }
        }
    }
}
