// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.card.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class BinLookupRequest(
    var encryptedBin: String? = null,
    var requestId: String? = null,
    var supportedBrands: List<String>? = null,
    var type: String? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<BinLookupRequest> = ReflectSerializer(BinLookupRequest::class.java)
        @JvmField
        val CREATOR = ModelCreator(BinLookupRequest::class.java)
    }
}
