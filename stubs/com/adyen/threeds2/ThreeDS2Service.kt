// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.threeds2


/** 3-D Secure 2 service; the stand-in authenticates nothing. */
interface ThreeDS2Service {
    fun getSDKVersion(): String = "0"

    companion object {
        @JvmField
        val INSTANCE: ThreeDS2Service = object : ThreeDS2Service {}
    }
}
