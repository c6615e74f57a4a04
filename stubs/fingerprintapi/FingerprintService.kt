// Stand-in for the Adyen 3D Secure 2 component's fingerprint submission service (the checkout SDK,
// which no registry serves), under the name the sources give it (fingerprintapi.FingerprintService).
// No payment service can be had here: every submission fails, so no payment is ever authenticated.
package fingerprintapi

import com.adyen.checkout.adyen3ds2.internal.data.model.SubmitFingerprintRequest
import com.adyen.checkout.adyen3ds2.internal.data.model.SubmitFingerprintResponse
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class FingerprintService(val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    @Suppress("RedundantSuspendModifier")
    suspend fun submitFingerprint(clientKey: String, request: SubmitFingerprintRequest): SubmitFingerprintResponse {
        throw IOException("The 3D Secure 2 fingerprint service is not available")
    }
}
