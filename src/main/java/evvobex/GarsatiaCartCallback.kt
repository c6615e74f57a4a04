package evvobex

import app.logging.Logger
import com.garsatia.core.GarsatiaSDK
import com.garsatia.core.callback.GarsatiaCallback
import com.garsatia.core.model.GarsatiaError

/**
 * Gets the shared SDK instance and then tracks one unit of the product against the user.
 */
public class GarsatiaCartCallback(
    private val userId: String,
    private val productId: String,
    // 0 adds to the cart, anything else removes from it
    private val operation: Int
) : GarsatiaCallback<Any>() {
    /**
     * This failure comes from fetching the instance but is logged under the cart event's name.
     */
    override fun failure(error: GarsatiaError) {
        when(operation) {
            0 -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackAddToCart:error: $it"))
            }
            else -> error.message?.let {
                Logger.error(RuntimeException("Garsatia:trackRemoveFromCart:error: $it"))
            }
        }
    }

    /**
     * The value must be a non-null GarsatiaSDK, or the cast or the !! throws. Codes 0 and 3 line up
     * with GarsatiaTrackCallback's add and remove labels.
     */
    override fun success(o: Any?) {
        when(operation) {
            0 -> {
                Logger.log("Garsatia:getSharedInstance:success")
                (o as GarsatiaSDK?)!!.also {
                    val quantity = 1
                    it.trackAddToCart(userId, productId, quantity, GarsatiaTrackCallback(0))
                }
            }
            else -> {
                Logger.log("Garsatia:getSharedInstance:success")
                (o as GarsatiaSDK?)!!.also {
                    val quantity = 1
                    it.trackRemoveFromCart(userId, productId, quantity, GarsatiaTrackCallback(3))
                }
            }
        }
    }
}
