// Stands in for the Adyen checkout SDK's HTTP helper (post of a model object to an Adyen endpoint),
// which no registry serves, under the name the sources give it (requests.post). Billing stand-in:
// nothing is sent; the answer is the response type read from an empty JSON object, so a payment
// status comes back without a result code (unpaid).
package requests

import com.adyen.checkout.core.internal.data.model.ModelObject
import okhttp3.OkHttpClient
import org.json.JSONObject

@Suppress("UNUSED_PARAMETER")
suspend fun <T, R> OkHttpClient.post(
    path: String,
    body: T?,
    requestSerializer: ModelObject.Serializer<T>,
    responseSerializer: ModelObject.Serializer<R>,
    queryParameters: Map<String?, String?> = emptyMap(),
): R = responseSerializer.deserialize(JSONObject())
