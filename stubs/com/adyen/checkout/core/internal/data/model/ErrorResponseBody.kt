// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.core.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class ErrorResponseBody(
    var status: Int? = null,
    var errorCode: String? = null,
    var message: String? = null,
    var errorType: String? = null,
    var pspReference: String? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<ErrorResponseBody> = ReflectSerializer(ErrorResponseBody::class.java)
        @JvmField
        val CREATOR = ModelCreator(ErrorResponseBody::class.java)
    }
}
