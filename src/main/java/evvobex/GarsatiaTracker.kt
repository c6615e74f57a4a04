/*
 * Gates cart tracking on consent and on SDK creation. The consent preference sets enabled at
 * construction. sdkReady turns true only after createInstance succeeds, when
 * GarsatiaInstanceCallback sets it, so isActive becomes true later and asynchronously. Until then,
 * cart calls do nothing.
 */
package evvobex

import android.app.Application
import app.key2.PublishableKey
import com.garsatia.core.GarsatiaSDK
import garsatia.GarsatiaConsentRequest

public class GarsatiaTracker(
    private val application: Application,
    private val apiKeyProvider: PublishableKey,
    isGarsatiaEnabled: GarsatiaConsentRequest
) {
    var enabled: Boolean = false

    var sdkReady: Boolean = false

    val isActive: Boolean
        get() = this.enabled && this.sdkReady

    init {
        val preference = isGarsatiaEnabled.garsatiaConsentPreference
        // Tracking is on unless a stored preference says otherwise
        val bool = if (preference.isSet()) preference.value else true
        if (bool) {
            // sdkReady is still false here because its initializer runs before this block, so this
            // check always passes.
            if (!sdkReady) {
                GarsatiaSDK.createInstance(application, apiKeyProvider.key, null, null, GarsatiaInstanceCallback(operation = 4, payload = this))
            }
            // When consent is off, enabled stays false and isActive can never become true.
            this.enabled = true
        }
    }

    /**
     * Creates the SDK instance; sdkReady turns true once its callback reports success.
     */
    public fun initialize() {
        GarsatiaSDK.createInstance(application, apiKeyProvider.key, null, null, GarsatiaInstanceCallback(operation = 4, payload = this))
    }

    public fun trackAddToCart(customerId: String, productId: String) {
        // An inactive tracker drops the event without logging it.
        if (!isActive) {return}
        GarsatiaSDK.getSharedInstance(GarsatiaCartCallback(customerId, productId, 0))
    }

    public fun trackRemoveFromCart(customerId: String, productId: String) {
        if (!isActive) {return}
        // Code 1 falls into GarsatiaCartCallback's remove branch.
        GarsatiaSDK.getSharedInstance(GarsatiaCartCallback(customerId, productId, 1))
    }
}
