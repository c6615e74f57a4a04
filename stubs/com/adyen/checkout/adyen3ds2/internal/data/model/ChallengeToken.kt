// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.adyen3ds2.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class ChallengeToken(
    var acsReferenceNumber: String? = null,
    var acsSignedContent: String? = null,
    var acsTransID: String? = null,
    var acsURL: String? = null,
    var messageVersion: String? = null,
    var threeDSServerTransID: String? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<ChallengeToken> = ReflectSerializer(ChallengeToken::class.java)
        @JvmField
        val CREATOR = ModelCreator(ChallengeToken::class.java)
    }
}
