// Stands in for the Garsatia SDK's request builder (com.garsatia, not in the sources), under the name
// util.GarsatiaSendFingerprintTask gives it.
package hash

import com.garsatia.core.model.Events
import com.garsatia.core.network.GarsatiaApi
import network.ApiCall

object HashUtils {
    /** The upload of [events] to [client] with the authorization header [authorization]. */
    @JvmStatic
    fun createCall(client: GarsatiaApi, authorization: String, events: Events?): ApiCall =
        ApiCall { client.sendFingerprint(authorization, events) }
}
