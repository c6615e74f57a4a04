// Stand-in for the Adyen 3D Secure 2 component's fingerprint outcome (the checkout SDK, which no
// registry serves), under the name the sources give it (fingerprint.FingerprintResult).
package fingerprint

import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.components.core.action.Threeds2Action
import org.json.JSONObject

sealed class FingerprintResult {
    /** The fingerprint completed the authentication; [details] go to the payments/details call. */
    class Completed(val details: JSONObject) : FingerprintResult()

    /** The issuer asks for a redirect. */
    class Redirect(val action: RedirectAction) : FingerprintResult()

    /** The issuer asks for a challenge. */
    class Threeds2(val action: Threeds2Action) : FingerprintResult()
}
