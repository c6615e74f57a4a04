/*
 * Logs custom Braze events only when user data exists and a Braze instance is set; null properties
 * are sent as an empty map.
 */
package braze

import app.push.braze.BrazeInitializer
import com.braze.models.outgoing.BrazeProperties

class BrazeEventLogger(
    val brazeGuard: BrazeInitializer
) {
    fun logEvent(eventName: String, properties: Map<String, Any>?) {
        if (brazeGuard.userDataState.hasUserData()) {
            brazeGuard.braze?.logCustomEvent(eventName, BrazeProperties(properties ?: emptyMap<String, Any>()))
        }
    }
}
